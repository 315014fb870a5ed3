package com.quamedex.entity

/**
 * Posted on "check_user_playmate_status". playmateAuthId is null when the user has no playmate
 * profile.
 */
data class PlaymateStatusBean(
    val playmateAuthId: String? = null,
    val isPlaymate: Boolean = false
)
