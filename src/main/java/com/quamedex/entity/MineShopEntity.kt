/*
 * Plain data class of shop money figures and details in which only shopLabelList is nullable, so
 * every other field needs a value.
 */
package com.quamedex.entity

data class MineShopEntity(
    val enabledMoney: Double,
    val kolInfoId: String,
    val shopImgUrl: String,
    val shopMemo: String,
    val shopName: String,
    val shopStatus: Int,
    val shopType: Int,
    val totalIncomeMoney: Double,
    val settleMoneyMin: Double,
    val brokerageRatio: Double,
    val orderRentCount: String,
    val shopLabelList: List<String>?
)
