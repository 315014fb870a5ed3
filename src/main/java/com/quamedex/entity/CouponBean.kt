package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponBean(
    val couponId: String? = "",
    val couponStatus: Int? = -1,//优惠券状态 0：已生失效
    val couponType: Int? = -1,//优惠券类型 0：代金券
    val discountMoney: Double? = 0.00,//折扣金额
    val expireTime: Long? = 0,//过期时间
    val conditionMoney: Double? = 0.00,//使用限制
    val discountLimitMoney: Double? = 0.00,//抵扣上限
    val useScope: Int = 0,//使用范围(0: 自营游戏,1:第三方游戏)
    val userCouponStatus: Int? = -1,
    val couponUserReceiveId: String? = "",//用户领取id
    val useBeginTime: Long? = 0,//可使用开始时间
    val useEndTime: Long? = 0,//可使用的结束时间
    val validBeginTime: Long? = 0,
    val validEndTime: Long? = 0,
    val validTimeValue: Int? = 0,//	有效的时长值（天）
    val validType: Int? = 0,//	有效期类型(0:指定时间范围,1:相对领取日期)

    /**
     * //可领取状态
     * 1002领取的活动ID是无效的
     * 1003领取的活动不存在
     * 1004领取的活动未开始
     * 1005领取的活动已过期
     * 1006领取优惠券数量超过限定值
     * 1007领取的优惠券不存在
     * 1008领取的优惠券已全部被领完
     * 1009用户已经领过该优惠券
     */
    val canReceiveStatus: Int? = 0,
    /**
     * {
     * "gameId": "string",
     * "gameName": "string"
     * }
     */
    val games: MutableList<HotGame>? = mutableListOf(),
    val receivePosition: Int? = -1,
    val kolInfoId: Long? = 0,

    var isSelectedNoUse: Boolean=false,
   //优惠券是否保留 1保留 2不保留
    var retainType: Int? = 2
) : Parcelable
