/*
 * Pairs a coupon info code with a video count; both default to -1.
 */
package com.quamedex.entity

data class RewardCouponBean(
    val couponInfo: Int? = -1,
    val videoNum: Int? = -1
)
