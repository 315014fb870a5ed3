/*
 * Describes one listed sale order with its game, account, money, buyer, seller and device fields,
 * none nullable or defaulted.
 */
package com.quamedex.entity

/**
 * orderSaleStatus is a plain Int, so the codes listed above it are not enforced; createTime is a
 * Long but appointmentTime is a String.
 */
data class OrderSaleListItem(
        val accountSeatId: String,
        val accountTitle: String,
        val createTime: Long,
        val firstGameZoneName: String,
        val gameId: Int,
        val gameName: String,
        val logoUrl: String,
        val paidMoney: Double,
        val appointmentTime: String,
        val buyerUserId: Int,
        val deviceCode: String,
        val discountMoney: Double,
        val orderSaleId: String,
        val orderSaleMoney: Double,

        // 订单出售状态 -100 : 系统删除 0：待拥有方确认消息 1：待检测 2:已收款，转入到平台中 3:转移关联角色中（等待小号认证完成）4：待开账号号 5:待确认收货 6:已完成 7：未转移小号（用户没有认证） -30 平台退款
        val orderSaleStatus: Int,
        val refundSaleMoney: Double,
        val sellerUserId: Int,
        val userIp: String
)
