package com.quamedex.entity

/**
 * A created PayerMax recharge order: requestUrl is the payment page, tradeNo the number to poll
 * the result with.
 */
data class PayerMaxOrderResultBean(
    val requestUrl: String = "",
    val tradeNo: String = ""
)
