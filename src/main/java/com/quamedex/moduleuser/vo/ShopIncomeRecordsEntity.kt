package com.quamedex.moduleuser.vo

/**
 * One page of the user's shop income records.
 */
data class ShopIncomeRecordsEntity(
    val result: List<ShopIncomeRecord>? = arrayListOf()
)
