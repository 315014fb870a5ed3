/*
 * Wraps one page of sale orders with paging counts; total is a String.
 */
package com.quamedex.entity

data class OrderSaleListBean(
        val pageNum: Int,
        val pageSize: Int,
        val pages: Int,
        val result: List<OrderSaleListItem>,
        val total: String
)
