/*
 * Carries a nullable change value and the integer getSuccess as a Parcelable value.
 */
package com.quamedex.entity.money

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class DaysGetChangeValueVo(
    val changeValue: BigDecimal?,
    val getSuccess: Int,
) : Parcelable
