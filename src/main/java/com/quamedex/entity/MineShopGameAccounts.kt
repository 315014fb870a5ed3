/*
 * Holds one account record's titles, money amounts, rental counts and times, status codes and
 * image and video links as read-only properties, with Kotlin supplying equals, hashCode, toString
 * and copy.
 */
package com.quamedex.entity

/**
 * Every property is a non-null val, so each value must be supplied at construction and changes
 * need copy(); fields typed Any accept any non-null value, so readers must check or cast them
 * first.
 */
data class MineShopGameAccounts(
    val accountAttributeBindStatistics: List<Any>,
    val accountLabel: Any,
    val accountMoney: Double,
    val accountRank: Any,
    val accountSeatId: String,
    val accountSeatStatus: Int,
    val accountTitle: String,
    val attributeDataImgUrls: List<Any>,
    val bannerImgUrls: List<String>,
    val collectStatus: Int,
    val coverImgUrls: Any,
    val creditPoint: Int,
    val dailyNumMax: Int,
    val depositMoney: Double,
    val firstGameZoneName: String,
    val gainNum: Int,
    val gameId: String,
    val gameName: String,
    val gameStatus: Int,
    val imgType: Int,
    val kolInfoId: Any,
    val logoUrl: String,
    val marketingActivityType: Int,
    val rentMoney: Double,
    val rentNum: Int,
    val rentOrderBeginTime: Any,
    val rentOrderEndTime: Any,
    val rentRemainTime: String,
    val rentTimeMin: Int,
    val secondGameZoneName: String,
    val totalWorth: Double,
    val trialNum: Int,
    val videoFreeTrialStatus: Int,
    val videoUrls: List<VideoUrlX>
)
