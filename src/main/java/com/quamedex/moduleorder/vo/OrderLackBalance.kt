package com.quamedex.moduleorder.vo

/**
 * The amounts are Doubles, and payViaCode is 0 unless a value is passed when the object is built
 * in code.
 */
data class OrderLackBalance(
    val orderAmount: Double,//订单应付
    val balanceAmount: Double,//当前账户余额
    val minAmount: Double,//账户最低金额
    val payViaCode: Int = 0,// 是否支持次支付方式
)
