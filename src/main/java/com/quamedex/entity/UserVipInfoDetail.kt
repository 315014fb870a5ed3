package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in a Bundle; isSelect is mutable yet still counts in equals and
 * hashCode.
 */
@Parcelize
data class UserVipInfoDetail(
    //会员配置id
    val configId: Long,
    //可使用天数
    val days: Int,
    //折扣
    val discount: Double,
    //折扣 日
    val discountDay :Int,
    //折扣 时
    val discountHour :Int,
    //会员name
    val name: String,
    //原价
    val originalPrice: Double?,
    //价格
    val price: Double,
    //单价/天
    val priceOfDay: Double,
    //选择
    var isSelect:Boolean = false,
    //倒计时
    val countdown: Long = 0L



) :Parcelable
