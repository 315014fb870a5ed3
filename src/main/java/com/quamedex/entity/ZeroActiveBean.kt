/*
 * Carries a recharge activity's display data: images, rules, colours, recharge ranges, games,
 * title and status.
 */
package com.quamedex.entity

/**
 * Each property is nullable but has a default, so omitted values become empty text, empty lists or
 * zero; remainTime is text, defaulting to "0".
 */
data class ZeroActiveBean(
    val landingPageImgUrl: String? = "",// 着陆页图片
    val landingPageRule: String? = "",
    val orderImgUrl: String? = "",
    val rechargeBannerImgUrl: String? = "",
    val rechargeRanges: List<RechargeRanges>? = arrayListOf(),
    val rechargeRule: String? = "",
    val rechargeSuccessImgUrl: String? = "",
    val remainTime: String? = "0",
    // 充值状态
    val rechargeStatus: Int? = 0,
    // 活动标题
    val activityTitle: String? = "",
    val games: List<HotGame>? = arrayListOf(),
    val navigationBarColour: String? = "",
    val landingPageColour: String? = "",
)
