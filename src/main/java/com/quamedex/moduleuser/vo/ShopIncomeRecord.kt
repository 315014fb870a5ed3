package com.quamedex.moduleuser.vo

/**
 * One income record of the user's shop. createTime is epoch milliseconds.
 */
data class ShopIncomeRecord(
    val orderId: String? = "",
    val incomeMoney: Double = 0.0,
    val createTime: Long = 0
)
