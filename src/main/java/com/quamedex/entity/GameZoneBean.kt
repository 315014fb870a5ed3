package com.quamedex.entity

/**
 * The zones of one game, the first level (its login types).
 */
data class GameZoneBean(
    val list: List<GameZone>? = null
)
