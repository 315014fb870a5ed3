package com.quamedex.entity

/**
 * One rent or sale order in the order lists. Rent orders use orderId and orderStatus (0
 * processing, 1 complained, 2 finished); sale orders use orderSaleId and orderSaleStatus (0 paid, 1
 * complained, 2 finished, 3 cancelled). createTime is epoch milliseconds.
 */
data class OrderListItem(
    val orderId: String = "",
    val orderSaleId: String = "",
    val accountSeatId: String = "",
    val gameId: String? = "",
    val gameName: String? = "",
    val logoUrl: String = "",
    val accountTitle: String = "",
    val firstGameZoneName: String = "",
    val orderStatus: Int = 0,
    val orderSaleStatus: Int = 0,
    val hours: Int = 0,
    val paidMoney: Double = 0.0,
    val createTime: Long = 0
)
