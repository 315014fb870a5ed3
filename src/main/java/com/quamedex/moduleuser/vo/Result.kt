package com.quamedex.moduleuser.vo

/**
 * One of the user's published accounts. accountSeatId is a numeric string. accountSeatStatus: -10
 * waiting for sale, -3 review failed, -2 in review, -1 or 3 deleted, 0 waiting for rent, 1 renting,
 * 2 complained, 11 sold. accountHandleLogMemo is the review remark. accountSeatType 10 is an account
 * with a login type.
 */
data class Result(
    val accountSeatId: String = "",
    val accountSeatStatus: Int = 0,
    val accountSeatType: Int? = 0,
    val accountTitle: String? = null,
    val accountHandleLogMemo: String? = null,
    val gameName: String? = "",
    val logoUrl: String? = "",
    val firstGameZoneName: String? = "",
    // 被租次数
    val rentNum: Int = 0,
    // 每小时租金
    val rentMoney: Double = 0.0
)
