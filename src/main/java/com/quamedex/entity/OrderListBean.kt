package com.quamedex.entity

/**
 * One page of orders. pages is the server's page count and total the number of orders over all
 * pages, as text.
 */
data class OrderListBean(
    val pages: Int = 0,
    val total: String = "0",
    val result: List<OrderListItem> = arrayListOf()
)
