/*
 * Models one sale order's details as an immutable value, with its account, game zone, timing,
 * money, complaint, handling and appointment fields, and makes it Parcelable so a whole order can
 * be put into an Intent or Bundle and passed between Android components.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The Parcelize plugin generates the Parcelable code from the primary constructor: each property
 * is written to the parcel and read back in declaration order, so adding, removing or reordering
 * properties changes the layout on both ends together. Among the fields, only complainImgUrl
 * accepts null, and every other String must be non-null when the object is built. As a data class
 * it also gets equals, hashCode, copy and toString over all of these properties.
 */
@Parcelize
data class SaleOrderDetailBean(

    val accountSeatId: String,
    /**
     * 账号标题
     */
    val accountTitle: String,
    /**
     * 开始时间
     */
    val beginTime: Long,
    /**
     * 投诉码
     */
    val complainCode: String,
    /**
     * 投诉内容
     */
    val complainContent: String,
    /**
     * 投诉时间
     */
    val complainCreateTime: Long,
    /**
     * 投诉图片地址，可为空
     */
    val complainImgUrl: String?,
    /**
     * 投诉备注
     */
    val complainMemo: String,
    /**
     * 投诉单号
     */
    val complainOrderId: String,
    /**
     * 投诉退款备注
     */
    val complainRefundMemo: String,
    /**
     * 投诉结果备注
     */
    val complainResultMemo: String,
    /**
     * 投诉状态
     */
    val complainStatus: Int,
    /**
     * 投诉类型
     */
    val complainType: Int,
    /**
     * 创建时间
     */
    val createTime: Long,
    /**
     * 处理内容
     */
    val dealContent: String,
    /**
     * 处理备注
     */
    val dealMemo: String,
    /**
     * 处理时间
     */
    val dealTime: Long,
    /**
     * 处理类型
     */
    val dealType: Int,
    /**
     * 折扣金额
     */
    val discountMoney: Double,
    /**
     * 押金状态
     */
    val depositStatus: Int,
    /**
     * 结束时间
     */
    val endTime: Long,
    /**
     * 大区名称
     */
    val firstGameZoneName: String,
    /**
     * 游戏id
     */
    val gameId: String,
    /**
     * 游戏名称
     */
    val gameName: String,
    /**
     * 时长（小时）
     */
    val hours: Int,
    /**
     * 退还租金金额
     */
    val refundRentMoney: Double,
    /**
     * 预约时间
     */
    val appointmentTime: Long,
    /**
     * 买家用户id
     */
    val buyerUserId: Int,
    /**
     * 登陆类型
     */
    val loginType: Int,
    /**
     * Logo地址
     */
    val logoUrl: String,
    /**
     * 销售订单id
     */
    val orderSaleId: String,
    /**
     * 售价
     */
    val orderSaleMoney: Double,
    /**
     * 销售订单状态
     */
    val orderSaleStatus: Int,
    /**
     * 实付金额
     */
    val paidMoney: Double,
    /**
     * 退还售价金额
     */
    val refundSaleMoney: Double,
    /**
     * 小区名称
     */
    val secondGameZoneName: String,
    val account: String,
    val password: String,
    val sellerUserId: Int,
    /**
     * 用户ip
     */
    val userIp: String,

    /**
     * 自动处理类型
     */
    val autoDealType: Int,
    /**
     * 分类类型
     */
    val categoryType: Int,
    /**
     * 投诉次数限制状态
     */
    val complainLimitStatus: Int,
    /**
     * 官方客服
     */
    val officialCustomerService: String,
    /**
     * 预约人电话
     */
    val appointmentPhone: String,

    /**
     * 预约人联系信息
     */
    val appointmentContactInformation: String,
    /**
     * 完成时间
     */
    val finishTime: Long,

    ) : Parcelable
