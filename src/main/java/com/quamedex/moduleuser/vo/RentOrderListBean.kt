package com.quamedex.moduleuser.vo

/**
 * One page of the rent orders of the user's accounts; only the overall total is read.
 */
data class RentOrderListBean(
    val total: Int = 0
)
