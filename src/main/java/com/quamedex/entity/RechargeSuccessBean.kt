/*
 * Immutable holder for one recharge record's fields, with no logic of its own.
 */
package com.quamedex.entity

/**
 * Generated equals and hashCode defer to tradeSeq's runtime type, since it is Any.
 */
data class RechargeSuccessBean(
    val batchId: String,
    val callbackTime: Long,
    val countryId: Int,
    val createTime: Long,
    val incomeAmount: Double,
    val ip: String,
    val payViaCode: Int,
    val rechargeFlowId: String,
    val rechargeNet: Int,
    val rechargeStatus: Int,
    val rechargeTotal: Int,
    val reqEndPoint: String,
    val tradeNo: String,
    val tradeSeq: Any,
    val transactionId: String,
    val usableMoneyAfter: Double,
    val usableMoneyBefore: Double,
    val userId: String
)
