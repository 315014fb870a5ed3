/*
 * Holds one wallet activity configuration as an immutable Parcelable value, with nested ad, invite
 * and rent tasks and amount lists. The Parcelize plugin generates the Parcel code, so each nested
 * type must be Parcelable or otherwise supported by it.
 */
package com.quamedex.entity.money

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * The BigDecimal fields are zero only when a caller omits them; they stay nullable, so an explicit
 * null still reaches readers.
 */
@Parcelize
data class ActivityForWalletConfig(
    val goldCoinExchange: BigDecimal? = BigDecimal.ZERO,
    val guidingAmount: BigDecimal? = BigDecimal.ZERO,
    val id: Int,
    val inviteTaskAmountTotal: BigDecimal? = BigDecimal.ZERO,
    val mainDec: String,
    val mainTitle: String,
    val status: Int,
    val userAmountTotal: BigDecimal? = BigDecimal.ZERO,
    val adTask: AdTaskItem,
    val inviteTask: InviteTaskItem,
    val rentTask: RentTaskItem,
    val userAmountList: List<UserAmountListItem>,
    val withdrawAmountList: ArrayList<Float>?,
    val withdrawAmountMax: Float
) : Parcelable {
    // Quotes the text fields and leaves out withdrawAmountMax
    override fun toString(): String {
        // Overriding toString stops the data class from generating one, so any field added later
        // appears only if it is added here.
        return "ActivityForWalletConfig(goldCoinExchange=$goldCoinExchange, guidingAmount=$guidingAmount, " +
                "id=$id, inviteTaskAmountTotal=$inviteTaskAmountTotal, mainDec='$mainDec', " +
                "mainTitle='$mainTitle', status=$status, userAmountTotal=$userAmountTotal, adTask=$adTask, " +
                "inviteTask=$inviteTask, rentTask=$rentTask, userAmountList=$userAmountList, " +
                "withdrawAmountList=$withdrawAmountList)"
    }
}
