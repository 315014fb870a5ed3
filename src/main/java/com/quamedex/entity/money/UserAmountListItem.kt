/*
 * Parcelable record pairing an optional amount, defaulting to zero, with day and status codes.
 */
package com.quamedex.entity.money

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserAmountListItem(
    val amount: BigDecimal? = BigDecimal.ZERO,
    val day: Int,
    val status: Int
) : Parcelable
