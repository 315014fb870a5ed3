package com.quamedex.entity

/**
 * A video of an account being published: its online address.
 */
data class AccountImgRequestParam(
    val url: String = ""
)
