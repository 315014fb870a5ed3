/*
 * Holds a set of read-only configuration values, including a nested GameConfigPublishNotice,
 * numeric ratios and limits, integer flags and string lists.
 */
package com.quamedex.entity

/**
 * checkSaleTime is the only parameter without a default, so every construction must pass it; the
 * others fall back to zero, an empty string or an empty list.
 */
data class GameConfigInfo(
    val publishNotice: GameConfigPublishNotice? = null,
    val enabledStatus: Int? = 0,
    val hijackerType: Int? = 0,
    val priceMax: Double? = 0.0,
    val priceMin: Double? = 0.0,
    val rentGiveMinute: Int? = 0,
    val rentMoneyAdviseList: List<String>? = ArrayList(),
    val rentTimeMin: Int? = 0,
    val resourceCopySwitch: Int? = 0,
    val serviceChargeRatio: Double? = 0.0,
    val checkSaleNotice: String? = "",
    val checkSaleServiceChargeRatio: Double? = 0.0,
    val checkSaleTime: Int,
    val officialCustomerService: String? = "",
    val saleServiceChargeRatio: Double? = 0.0,
)
