package com.quamedex.moduleuser.vo

/**
 * A login type (game zone) in the picker, e.g. "Facebook". isSelected is the only mutable field
 * and starts as false.
 */
data class Zone(
    val zonename: String? = "",
    var isSelected: Boolean = false
)
