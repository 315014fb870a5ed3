/*
 * Holds a treasure record's account, price, sale and lottery data plus image and video lists;
 * every field is nullable, and most default to zero, empty text or a new empty list.
 */
package com.quamedex.entity

data class ResultInfo(
    val accountMoney: Double? = 0.0,
    val accountSeatId: String? = "",
    val accountTitle: String? = null,
    val bannerImgUrls: List<String>? = ArrayList(),
    val coverImgUrls: List<String>? = ArrayList(),
    val lotteryCode: String? = null,
    val lotteryTime: String? = null,
    val lotteryUserName: String? = null,
    val num: Int? = 0,
    val saleNum: Int? = 0,
    val price: Double? = 0.0,
    val progressRate: Int? = 0,
    val treasureId: String? = "",
    val treasureStatus: Int? = 0,
    val userLotteryStatus: Int? = 0,
    val videoUrls: List<VideoUrls>? = ArrayList()
)
