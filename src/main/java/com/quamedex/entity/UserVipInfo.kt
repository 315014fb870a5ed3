package com.quamedex.entity

/**
 *      用户会员信息
 */

data class UserVipInfo(

    /**
     * 用户id
     */
    val userId: String,

    /**
     * 会员状态
     */
    val membershipStatus :Int,

    /**
     * 节省金额
     */
    val saveMoney :Double,

    /**
     * 会员到期时间
     */
    val endTime: String?,

    /**
     * 到期时间倒计时
     */
    val countdown: Long,

    /**
     * 过期日
     */
    val endTimeDay: String? = null,

    /**
     * 过期月
     */
    val endTimeMonth: String? = null,

    /**
     * 过期年
     */
    val endTimeYear: String? = null,

    val membershipConfigSaveItemResponseParam: UserVipInfoDetail

    )
