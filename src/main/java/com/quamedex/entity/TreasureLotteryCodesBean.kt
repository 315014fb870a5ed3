/*
 * Wraps a nullable list of code items, empty by default.
 */
package com.quamedex.entity

data class TreasureLotteryCodesBean(
    val items: List<CodeItem>? = arrayListOf()
)
