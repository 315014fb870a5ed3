/*
 * Holds one coupon's amounts, identifiers, scope and expiry countdown; every field is nullable
 * with a default, falling back to zero or an empty string, except useEndTime, which defaults to
 * null.
 */
package com.quamedex.modulerent.vo

data class CouponFloatBallBean(
    val conditionMoney: Double? = 0.0,
    val couponId: String? = "",
    val couponType: Int? = 0,
    val couponUserReceiveId: String? = "",
    val discountLimitMoney: Double? = 0.0, //折扣最高抵扣券
    val discountMoney: Double? = 0.0,
    val useScope: Int? = 0,
    val timeCountDown: Long? = 0L,
    val useEndTime: String? = null,
)
