/*
 * Holds the result of placing an order: order and sale ids, a minimum recharge amount defaulting
 * to 1000.0, and limit and ban details, serializable through java.io.
 */
package com.quamedex.entity

import java.io.Serializable

/**
 * limitStatus, banNum and banHourNum have no defaults, so every constructor call must pass them,
 * even as null.
 */
data class OrderResultVO(
        var orderId: String? = null, // 订单号
        var orderSaleId: String? = null, // 出售订单号
        var platformRechargeMinAmount: Double = 1000.0,
        val limitStatus: Int?,// 小号限制状态：0正常，其他值限制买满
        val banNum: Int?,    // 参数 : 该游戏已超限单数
        val banHourNum: Int?, //参数:该游戏已超限小时数
        val remainTime: String? = "",
        val banContent: String? = "",
        val banReason: String? = "",
        val banTypeContent: String? = "",
        val banHelpUrl: String? = ""
) : Serializable
