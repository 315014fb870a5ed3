package com.quamedex.entity

/**
 * The rate of one phone-card operator, shown as "name rate".
 */
data class PhoneCardRate(
    val name: String = "",
    val rate: String? = ""
)
