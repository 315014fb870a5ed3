/*
 * Holds one treasure's details as an immutable value: account fields, image and video lists, game
 * attributes, draw result, counts, price, progress and status codes.
 */
package com.quamedex.entity

/**
 * Omitted arguments keep their defaults: text fields null, ids the string "0", numbers zero, lists
 * empty.
 */
data class TreasureDetailBean(
    val accountLabel: String? = null,
    val accountMemo: String? = null,
    val accountMoney: Double? = 0.0,
    val accountSeatId: String? = "0",
    val accountTitle: String? = null,
    val bannerImgUrls: List<String>? = ArrayList(),
    val coverImgUrls: List<String>? = ArrayList(),
    val gameAttributeList: List<GameAttribute>? = ArrayList(),
    val lotteryCode: String? = null,
    val lotteryTime: String? = null,
    val lotteryUserName: String? = null,
    val num: Int? = 0,
    val saleNum: Int? = 0,
    val price: Double? = 0.0,
    val progressRate: Int? = 0,
    val treasureId: String? = "0",
    val treasureStatus: Int? = 0,
    val userLotteryStatus: Int? = 0,
    val videoUrls: List<VideoUrls>? = ArrayList()
)
