package com.quamedex.libcommon.vo

/**
 * The pay method the server suggests for topping up; payViaCode 0 leaves the choice to the app.
 */
data class PayMethodBean(
    val payViaCode: Int = 0
)
