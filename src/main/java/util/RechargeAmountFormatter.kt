package util

import java.math.BigDecimal

/**
 * 充值金额上送格式
 */
object RechargeAmountFormatter {

    /** Plain digits as the server reads them: 50000.0 gives "50000", 50000.5 gives "50000.5". */
    fun format(amount: Double): String = BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString()
}
