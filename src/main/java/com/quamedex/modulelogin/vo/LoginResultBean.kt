package com.quamedex.modulelogin.vo

/**
 * The result of a third-party login: the session token and the id of the logged-in user.
 */
data class LoginResultBean(
    val token: String? = null,
    val userId: String? = null
)
