/*
 * Holds one team's details as an immutable parcelable value whose fields are all nullable, and its
 * one computed value counts how many members the team lacks from five.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * deltaMemberSize treats a null member list as empty and gives 5, while six members give -1, so
 * only positive results mean there are open slots.
 */
@Parcelize
data class TeamInfo(
    /**
     * 所属赛事名称
     */
    val competitionName: String?,
    /**
     * 关联赛事ID
     */
    val contestCompetitionId: Long?,
    /**
     * 队伍ID
     */
    val contestTeamId: String?,
    /**
     * 队员列表
     */
    val contestTeamUsers: List<TeamUser>?,
    /**
     * 队伍记录列表
     */
    val contestTeamRecordList: List<TeamRecord>?,
    /**
     * 队伍获奖ID
     */
    val prizeId: Int?,
    /**
     * 队伍状态
     */
    val status: Int?,
    /**
     * 队伍logo
     */
    val teamImgUrl: String?,
    /**
     * 队长标识
     */
    val teamLeaderFlag: Int?,
    /**
     * 队长游戏用户ID
     */
    val teamLeaderGameUserId: String?,
    /**
     * 队伍名
     */
    val teamName: String?,
    /**
     * 队伍签名
     */
    val teamSignName: String?,
    /**
     * 队伍投票数
     */
    val votesCount: String?
) : Parcelable {
    // 5 减去队员人数，大于0表示未满5人
    fun deltaMemberSize() = 5 - (contestTeamUsers?.size ?: 0)
}
