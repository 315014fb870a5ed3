package com.quamedex.modulelogin.vo

/**
 * The result of a phone login: the session token and the id of the logged-in user.
 */
data class UserAuthVO(
    val token: String? = null,
    val userId: String? = null
)
