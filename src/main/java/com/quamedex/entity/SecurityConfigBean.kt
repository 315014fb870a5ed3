package com.quamedex.entity

/**
 * The rent security config: one strategy per game, in items.
 */
data class SecurityConfigBean(
    val items: List<SecurityConfigItem>? = null
)
