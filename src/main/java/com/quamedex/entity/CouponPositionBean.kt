package com.quamedex.entity

/**
 * The coupons that a rent can use (coupon/position/list); the coupon dialog lists [items].
 */
data class CouponPositionBean(
    val items: MutableList<CouponBean>? = mutableListOf()
)
