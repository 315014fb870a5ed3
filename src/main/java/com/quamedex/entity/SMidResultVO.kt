package com.quamedex.entity

/**
 * The Shumei device id the server registered for this device.
 */
data class SMidResultVO(
    val smId: String? = null
)
