package com.quamedex.entity

/**
 * The coupon positions of the coupon float ball.
 * No code reads its fields yet, so it declares none.
 */
class CouponPositionBean
