package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 首页更多猜你喜欢的游戏
 */

@Parcelize
data class RecommendGame(
    val accountAttributeBindStatistics: List<AccountAttributeBindStatistic>?,
    val accountRank: String,
    val accountSeatId: String,
    val accountSeatStatus: Int,
    val accountTitle: String,
    val attributeDataImgUrls: List<String>?,
    val coverImgUrls: List<String>?,
    val creditPoint: String,
    val depositMoney: Int,
    val firstGameZoneName: String,
    val gameId: String,
    val gameName: String,
    val gameStatus: Int,
    val imgType: Int,
    val rentMoney: Double,
    val rentOrderBeginTime: String,
    val rentOrderEndTime: String,
    val rentRemainTime: String,
    val secondGameZoneName: String,
    val totalWorth: Double,
    val accountMoney: Double
) : Parcelable
