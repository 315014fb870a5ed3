/*
 * Every field has a default, so it builds with no arguments and select starts false.
 */
package com.quamedex.entity

data class RechargeRanges(
        val giveRatio: Float? = 0f,
        val rechargeMoney: Double? = 0.toDouble(),
        var select: Boolean = false
)
