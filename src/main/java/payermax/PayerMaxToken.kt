package payermax

import androidx.annotation.Keep

/**
 * PayerMax 收银台的 token
 */
@Keep
data class PayerMaxToken(
    val token: String? = null,
)
