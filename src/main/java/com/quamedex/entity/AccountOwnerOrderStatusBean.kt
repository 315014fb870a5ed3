package com.quamedex.entity

/**
 * Order counts per status for the account owner's rent or sale order list.
 */
data class AccountOwnerOrderStatusBean(
    val allNum: Int = 0,
    // 进行中 / 已支付
    val normalNum: Int = 0,
    // 已完成
    val settleNum: Int = 0,
    // 投诉中
    val complainNum: Int = 0,
    // 已取消
    val cancelNum: Int = 0
)
