/*
 * Immutable data class holding a rentable game-account listing for editing, covering the game and
 * its zones, login and password, rent price and time limits, image and video media, seat
 * attributes, and audit status.
 */
package com.quamedex.entity

/**
 * Only the last eleven fields have defaults, so every earlier field must be passed. videoUrls,
 * accountSeatAttributes, auditFailField and auditFirstStatus default to non-null values but still
 * accept null, and bannerImgUrls is nullable with no default, so readers must null-check all of
 * them.
 */
data class PublishGoodsEditBean(
    val account: String,
    val accountAttributeBinds: List<Any>,
    val accountKey: String,
    val accountLabel: Any,
    val accountMemo: String,
    val accountRank: Any,
    val accountRoleName: Any,
    val accountSeatId: String,
    val accountTitle: String,
    val accountUserId: String,
    val bannerImgUrls: List<String>?,
    val coverImgUrls: List<String>,
    val createTime: Long,
    val creditPoint: Int,
    val depositMoney: Int,
    val firstGameZoneId: String,
    val firstGameZoneName: String,
    val gameId: String,
    val gameName: String,
    val loginType: Int,
    val password: String,
    val rentBeginTime: Int,
    val rentEndTime: Int,
    val rentMoney: Double,
    val rentTimeMax: Int,
    val rentTimeMin: Int,
    val secondGameZoneId: String,
    val secondGameZoneName: String,
    val totalWorth: Int,
    val videoUrls:List<AccountImgRequestParam>?= emptyList(),
    val videoDuration: Double,
    val videoSize: String,
    val tradeType: Int,
    val checkFlag: Int,
    val accountSeatAttributes:ArrayList<GameAttribute2>? = arrayListOf<GameAttribute2>(),
    val accountSeatStatus:Int,
    val accountHandleLogMemo:String,
    val auditFailField:String? = "",
    val auditFirstStatus: Int? = 0,//编辑前状态0初次审核 1横竖屏审核 2重复审核 3上架审核 4租号审核
    val gradingLevel: Int? = null,
    val settleCycleDay: Int?=null,
    val rentType: Int? = null,//出租方式 1 分钟/元  2 小时/元 3 天/元 4 整租/元 5 月/元
    val accountSeatType: Int?=null,
    val accountSeatTypeName:String,
    val loginTypeCustom:String,
    val fbBackUpCode:String?=null// 根据前置页面传播的内容（当loginType=1有效）


)
