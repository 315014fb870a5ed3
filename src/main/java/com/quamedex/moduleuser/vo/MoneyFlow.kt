package com.quamedex.moduleuser.vo

/**
 * 交易流水对象
 */
data class MoneyFlow(
    val bzLabel: String,
    val fundsFrom: Int,
    val fundsIo: Int,
    val fundsType: Int,
    val id: Int,
    val jkxBz: String,
    val jkxChargeId: Int,
    val jkxMc: String,
    val jkxMoney: Double,
    val jkxTjtimer: String,
    val jkxUserdjmoney: Double,
    val jkxUsermoney: Double,
    val mcLabel: String,
    val userid: Int
)
