/*
 * Holds one message record in which every field is nullable, so any absent value stays null.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageResult(
    val bizSubType: String?,
    val bizType: String?,
    val content: MessageOrderBean?,
    val fromUserId: String?,
    val id: String?,
    val jump: MessageJump?,
    val time: Long?,
    val title: String?,
    val toUserId: String?,
    val type: String?
) : Parcelable
