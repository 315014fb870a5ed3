/*
 * Holds the outcome of creating a recharge order: the payment code URL, the order, trade and
 * transaction ids, and the type.
 */
package com.quamedex.entity

data class CreateRechargeBean(
    val codeUrl: String,
    val orderId: String,
    val tradeNo: String,
    val transactionId: String,
    val type: Int
)
