package com.quamedex.entity

/**
 * One preset recharge amount; select is true for the picked one.
 */
data class RechargeAmount(
    val amount: Int = 0,
    var select: Boolean = false
)
