package com.quamedex.modulepay.vo

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 充值渠道
 */
@Parcelize
data class RechargePayWayVO(
    /**
     * 名字
     */
    val name: String?,
    /**
     * 编码
     */
    val code: String?,
    val currency:String?,
    /**
     * 子支付列表
     */
    val payment_method: Map<String, PaymentMethodVO>?,
    //显示
    val payment_info:PaymentInfoVO?,
    val min_amount:Int,
    val max_amount:Int,
    val def_points:List<RechargeMoneyItemVO>?,
    /**
     * 当前选中
     */
    var select: Boolean = false,
    var subPayCode: String = "",
) : Parcelable
