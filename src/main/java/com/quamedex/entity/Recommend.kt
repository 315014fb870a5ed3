/*
 * Immutable five-field value holder; generated equality compares every field.
 */
package com.quamedex.entity

data class Recommend(
    val accountSeatId: String,
    val attributeDataName: String,
    val imgUrl: String,
    val rentMoney: Double,
    val rentTimeMin: Int
)
