/*
 * Parcelable tallies of coupons by state, so they can be passed between Android components; each
 * count is nullable and defaults to zero.
 */
package com.quamedex.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize

data class CouponStatBean(
    val expireNum: Int? = 0,// 0
    val sum: Int? = 0,// 0
    val unuseNum: Int? = 0,// 0
    val usedNum: Int? = 0
) : Parcelable
