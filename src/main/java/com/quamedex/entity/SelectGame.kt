package com.quamedex.entity

/**
 * A game the user may publish accounts for. isSelected is the only mutable field and starts as
 * false.
 */
data class SelectGame(
    val gameId: String? = "",
    val gameName: String? = "",
    val logoUrl: String? = "",
    var isSelected: Boolean = false
)
