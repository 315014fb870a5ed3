/*
 * Holds an ad task's texts and its start and end gold coin amounts as a Parcelable value.
 */
package com.quamedex.entity.money

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdTaskItem(
    val dec: String,
    val title: String,
    val endGoldCoin: BigDecimal? = BigDecimal.ZERO,
    val startGoldCoin: BigDecimal? = BigDecimal.ZERO
) : Parcelable {
    override fun toString(): String {
        // A null coin amount prints as null.
        return "AdTaskItem(dec='$dec', title='$title', endGoldCoin=$endGoldCoin, startGoldCoin=$startGoldCoin)"
    }
}
