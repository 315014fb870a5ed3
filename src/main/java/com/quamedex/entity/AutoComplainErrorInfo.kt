package com.quamedex.entity

/**
 * An error found automatically during a game (e.g. code "105" for a changed obb file), sent with
 * the complaint it causes.
 */
data class AutoComplainErrorInfo(
    val errorCode: String = "",
    val errorMessage: String? = ""
)
