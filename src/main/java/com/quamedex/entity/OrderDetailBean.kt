package com.quamedex.entity

/**
 * A rent order as the account owner or the renter sees it, also cached as JSON under "orderInfo"
 * while a game runs. account and password are the rented account's login, sent to the renter while
 * the rent is in progress. orderStatus: 0 processing, 1 complained, 2 finished, 3 refunded. complainStatus 0 means
 * customer service has not handled the complaint yet. rentType 1 is a trusteeship rent. Times are
 * epoch milliseconds; complainImgUrl joins picture urls with "|".
 */
data class OrderDetailBean(
    val orderId: String = "",
    val accountSeatId: String = "",
    val gameId: String = "",
    val gameName: String? = "",
    val logoUrl: String? = "",
    val accountTitle: String? = "",
    val firstGameZoneName: String? = null,
    val account: String? = null,
    val password: String? = null,
    val orderStatus: Int? = 0,
    val rentType: Int? = null,
    val beginTime: Long = 0,
    val endTime: Long = 0,
    val hours: Int = 0,
    // 租号时长（分钟）
    val timeMin: Int? = 0,
    val paidMoney: Double = 0.0,
    val depositMoney: Double = 0.0,
    val refundRentMoney: Double = 0.0,
    val sellerIncome: Double? = 0.0,
    val portfolioPriceMoney: Double? = 0.0,
    val couponMoney: Double? = 0.0,
    val trusteeshipCycleOrderSettleNum: Int? = 0,
    val trusteeshipCycleEndTime: Long? = 0,
    val complainStatus: Int? = 0,
    val complainCreateTime: Long = 0,
    val complainContent: String? = null,
    val complainMemo: String? = null,
    val complainImgUrl: String? = null,
    val complainResultMemo: String? = null,
    val complainRefundMemo: String? = null,
    val dealTime: Long = 0,
    val dealContent: String? = null,
    val dealMemo: String? = null
)
