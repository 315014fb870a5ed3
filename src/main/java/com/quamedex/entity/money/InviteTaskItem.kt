/*
 * Parcelable holder pairing a title and dec text with a list of InviteTaskItemList entries;
 * toString prints all three fields.
 */
package com.quamedex.entity.money

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
data class InviteTaskItem(
    val dec: String,
    val title: String,
    val inviteTaskItemList: List<InviteTaskItemList>,
) : Parcelable {
    override fun toString(): String {
        return "InviteTaskItem(dec='$dec', title='$title', inviteTaskItemList=$inviteTaskItemList)"
    }
}
