/*
 * Bundles one account listing's data (prices, deposit, rental times, remaining rent time, image
 * and video lists, attribute statistics) with display flags such as header and system-label
 * visibility. It also carries two nullable native ad objects, one for each imported ad SDK.
 */
package com.quamedex.entity

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, including both
 * ad objects. Most properties are var, so they can change after construction. The three image-URL
 * lists default to null, while the statistics and video lists default to empty lists. categoryType
 * defaults to 1, unlike the other integers.
 */
data class Result(
    var accountRank: String = "",
    var accountSeatId: String = "",
    var accountSeatStatus: Int = 0,
    var accountTitle: String? = "",
    var accountLabel: String = "",
    var attributeDataImgUrls: List<String>? = null,
    var bannerImgUrls: List<String>? = null,
    var coverImgUrls: List<String>? = null,
    var creditPoint: Int = 0,
    var collectStatus: Int = 0,
    var videoFreeTrialStatus: Int = 0,
    var depositMoney: Int = 0,
    var firstGameZoneName: String = "",
    var gameId: String = "",
    var gameName: String = "",
    var gameStatus: Int = 0,
    var heroNum: Int = 0,
    var rentMoney: Double = 0.0,
    var rentOrderBeginTime: String = "",
    var rentOrderEndTime: String = "",
    var rentRemainTime: Long = 0,
    var secondGameZoneName: String = "",
    var skinNum: Int = 0,
    var totalWorth: Double = 0.0,
    var accountMoney: Double = 0.0,
    var kolInfoId: String = "",
    var imgType: Int = 0,
    var accountAttributeBindStatistics: List<AccountAttributeBindStatistic> = arrayListOf(),
    var videoUrls: List<VideoUrls> = arrayListOf(),
    var marketingActivityType: Int = 0,
    val tradeType: Int? = 0,
    val checkFlag: Int? = 0,
    val categoryType: Int? = 1,
    val portfolioPriceMaxOff: String? = "",

    var isFirstData: Boolean = false,

    // 是否是搜索不到推荐
    var isSearchNoneRecommend: Boolean = false,
    // 是否展示系统标签
    var showSystemLable: Boolean = false,
    var systemLabelType: Int = 0,
    var needHeader: Boolean = false,
    var systemLabel: String? = "",

    var adData: PAGNativeAd? = null,

    var ad: NativeAd?=null
)
