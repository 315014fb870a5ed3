/*
 * Holds a level and a rent money range, with every field nullable and defaulted.
 */
package com.quamedex.entity

data class GameConfigPricing(
    val level: Int? = 0,
    val rentMoneyBegin: Double? = 0.0,
    val rentMoneyEnd: Double? = 0.0,
)
