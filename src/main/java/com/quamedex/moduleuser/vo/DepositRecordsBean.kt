package com.quamedex.moduleuser.vo

/**
 *
 * 提现记录
 *
 */
data class DepositRecordsBean(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val result: List<DepositRecordsResult>,
    val total: String
)
