package com.quamedex.moduleorder.vo

/**
 * The outcome of a device security check. banSwitchStatus says which check is switched to
 * blocking; banStatus 0 means not banned. banResultList holds the ban results and ployIds the hit
 * policies, both read against deviceType (2 or 4).
 */
data class SafeDetectionVo(
    val banSwitchStatus: Int? = null,
    val banStatus: Int? = 0,
    val deviceType: Int? = null,
    val banResultList: List<Int>? = null,
    val ployIds: List<Int>? = null
)
