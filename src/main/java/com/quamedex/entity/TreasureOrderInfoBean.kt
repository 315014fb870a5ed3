package com.quamedex.entity

/**
 * One order of the user's treasure (lottery) records. userLotteryStatus: 0 waiting for the draw,
 * 1 not won, 2 won; lotteryCode is the winning code once the treasure is drawn.
 */
data class TreasureOrderInfoBean(
    val treasureOrderId: String? = "",
    val accountTitle: String? = null,
    val num: Int? = 0,
    val totalPrice: Double? = 0.0,
    val createTime: String? = null,
    val userLotteryStatus: Int? = 0,
    val lotteryCode: String? = null
)
