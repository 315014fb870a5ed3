package com.quamedex.moduleuser.vo

/**
 * 包装后的资金流水
 */
data class MoneyFlowListVO(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val result: List<MoneyFlow>,
    val total: String
)
