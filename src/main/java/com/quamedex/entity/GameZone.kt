package com.quamedex.entity

/**
 * A game zone (login type) in the picker, e.g. "Facebook". isSelected is the only mutable field
 * and starts as false.
 */
data class GameZone(
    val gameZoneId: String? = "",
    val zoneName: String? = "",
    var isSelected: Boolean = false
)
