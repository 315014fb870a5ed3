/*
 * Groups the order total, the account balance, the shortfall and a payment channel code that
 * defaults to 0.
 */
package com.quamedex.moduleuser.vo

data class OrderLackBalance(
    //订单需要总金额
    val orderAmount: Double,
    //账户余额
    val balanceAmount: Double,
    //差额
    val minAmount: Double,
    // 支付渠道编码
    val payViaCode: Int = 0
)
