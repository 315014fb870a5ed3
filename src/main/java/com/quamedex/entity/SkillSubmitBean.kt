package com.quamedex.entity

/**
 * desc   : 技能信息提交
 */
data class SkillSubmitBean(
    val playmateGameId: String,
    val gameId: Int,
    val gameGoodAtPosition: String,
    val gameLevel: String,
    val gameUserId: String,
    val gameRoleNickName: String,
    val price: String,
    val gameSkillImageUrlList: List<String>,

    var playmateId: String? = null,
    var playmateStatus: Int? = null,
)
