package com.quamedex.entity

/**
 * Every list is nullable, so callers must treat null separately from empty.
 */
data class RechargeConfig(
    val PhoneCardRate: List<PhoneCardRate>?,
    val VND: List<String>?,
    val IDR: List<String>?,
    val THB: List<String>?,
    val PHP: List<String>?,
    val MYR: List<String>?,
    val BRL: List<String>?,
    val MXN: List<String>?,
    val PyooPaymentType: List<String>?,
    val amountMax: Int,
    val amountMin: Int
)
