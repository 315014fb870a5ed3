/*
 * Carries one coupon's id, name, status, type, discount and expiry; no field is nullable.
 */
package com.quamedex.entity

data class ResultCoupon(
    val couponId: String,
    val couponName: String,
    val couponRemainTime: String,
    val couponStatus: Int,
    val couponType: Int,
    val couponUserReceiveId: String,
    val discountMoney: Double,
    val expireTime: Long
)
