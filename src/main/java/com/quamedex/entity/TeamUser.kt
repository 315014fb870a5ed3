/*
 * Parcelable record of one team member's user and game account details.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// 组队信息对象
@Parcelize
data class TeamUser(
    val avatar: String?,
    val career: Int?,
    val gameLevel: Int?,
    val gameUserId: String?,
    val gameUserNickName: String?,
    val leaderFlag: Int?,
    val nickName: String?,
    val userId: String?

) : Parcelable {
    /**
     * The no-argument constructor fills empty strings and zeros rather than nulls.
     */
    constructor() : this("",0,0,"","",0,"","")
}
