package com.quamedex.entity

/**
 * The invite-friends popup config. enabledStatus 1 means the popup may show;
 * inviteLandingPageUrl is the page it opens.
 */
data class InviteDiamondBean(
    val enabledStatus: Int? = 0,
    val inviteLandingPageUrl: String? = "",
    val title: String? = ""
)
