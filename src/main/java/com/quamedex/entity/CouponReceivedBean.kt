/*
 * Carries a received coupon's user-claim id and message; both fields are nullable, with defaults.
 */
package com.quamedex.entity

data class CouponReceivedBean(
    val couponUserReceiveId: Int? = 0,
    val receiveMsg: String? = ""
)
