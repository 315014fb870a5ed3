package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * desc   : 技能信息
 */
@Parcelize
data class SkillBean(
    val playmateId: String,
    val countryId: String,
    val playmateGameId: String,

    // 游戏
    val gameId: Int,
    val logoUrl: String,
    val gameName: String,
    val gameGoodAtPosition: String,

    // 段位
    val gameLevel: String,
    val gameUserId: String,
    val gameRoleNickName: String,

    // 价格
    val price: Int,

    val playmateStatus: Int,
    val gameSkillImageUrlList: ArrayList<String>?,
) : Parcelable
