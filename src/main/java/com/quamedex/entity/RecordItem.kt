package com.quamedex.entity

/**
 * One invited user in the invitation record list.
 * inviteesUserStatus: 1 ordered, 2 or 3 registered.
 * inviteesUserMoneyStatus: 1 reward received, 2 waiting for the invitee's order, 3 not valid.
 */
data class RecordItem(
    val inviteesUserImag: String? = "",
    val inviteesUserName: String? = "",
    val inviteesUserStatus: Int? = 0,
    val inviteesUserMoneyStatus: Int? = 0
)
