package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A phone-card recharge the user is about to confirm. The card type and amount come twice: as
 * shown to the user (phoneCardType, phoneCardAmount) and as sent with the order
 * (phoneCardTypeVote, phoneCardAmountVote). Without a separate operator value, the shown one is
 * sent. Parcelable, since the confirm dialogs receive it in their arguments.
 */
@Parcelize
data class PhonecardPayInfo(
    val phoneCardType: String,
    val phoneCardAmount: String,
    val phoneCardNumber: String,
    val phoneCardSecret: String,
    val payTypeCode: String,
    val currentType: String,
    val phoneCardAmountVote: String,
    val phoneCardTypeVote: String = phoneCardType
) : Parcelable {
    val operatorName: String
        get() = phoneCardType

    val cardAmount: String
        get() = phoneCardAmount

    val cardNumber: String
        get() = phoneCardNumber

    val cardSecret: String
        get() = phoneCardSecret

    val realOperatorName: String
        get() = phoneCardTypeVote

    val realAmount: String
        get() = phoneCardAmountVote
}
