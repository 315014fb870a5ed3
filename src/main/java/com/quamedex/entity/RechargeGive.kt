/*
 * Holds two nullable values with no defaults, so either may be null.
 */
package com.quamedex.entity

data class RechargeGive(
    val rechargeGive: Int?,
    val rechargeMoney: Double?
)
