package com.quamedex.entity

/**
 * The games of one client position (positionCode), in tab order.
 */
data class HotGameTabBean(
    val games: MutableList<HotGame>? = mutableListOf()
)
