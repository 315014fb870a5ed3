/*
 * Immutable product details, with the price kept both as a Double and as priceMicros text.
 */
package com.quamedex.entity

data class GooglePayEntity(
    val title: String?,
    val description: String?,
    val price: Double,
    val priceMicros: String,
    val sku: String,
    val currency: String,
    val status: String,
)
