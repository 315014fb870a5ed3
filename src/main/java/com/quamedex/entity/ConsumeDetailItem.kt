/*
 * Immutable record of one fund-flow entry: a Double change amount, Int usable and frozen balances,
 * and both raw and label text for description and memo.
 */
package com.quamedex.entity

data class ConsumeDetailItem(
    val batchId: String,
    val bizId: String,
    val changeAmount: Double,
    val countryId: Int,
    val createTime: Long,
    val descInfo: String,
    val descInfoLabel: String,
    val fundFlowId: String,
    val fundFrom: Int,
    val fundIo: Int,
    val fundType: Int,
    val memo: String,
    val memoLabel: String,
    val userFreezeMoney: Int,
    val userId: String,
    val userUsableMoney: Int,
)
