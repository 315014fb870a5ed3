/*
 * Holds one immutable set of values for publishing an account: credentials, game and zone ids,
 * rent times and prices, media lists and seat attributes. As a data class it gets equals,
 * hashCode, copy and componentN built from all constructor parameters, so changes go through copy.
 */
package com.quamedex.entity

/**
 * Every parameter except the last three must be passed; accountDataUrl and fbBackUpCode default to
 * null and loginStatusFlag to 2. Parameter order fixes componentN numbering, so inserting a field
 * shifts later destructuring positions.
 */
data class PublishGoodsSubmitBean(
    /**
     * 手机号/游戏账号
     */
    val account: String,
    /**
     * 账号提交的key
     */
    val accountKey: String,
    /**
     * 游戏账号的信息描述
     */
    val accountMemo: String,
    /**
     *  账号的主人id
     */
    val accountUserId: Int,
    /**
     * 保证金
     */
    val depositMoney: Int,
    /**
     * 一级游戏区id
     */
    val firstGameZoneId: String,
    /**
     * 游戏id
     */
    val gameId: String,
    /**
     * 账号密码
     */
    val password: String,
    /**
     * 租赁开始时间
     */
    val rentBeginTime: Int,
    /**
     * 租赁结束时间
     */
    val rentEndTime: Int,
    /**
     * 租赁的价格
     */
    val rentMoney: Double,
    /**
     * 租赁最大时间
     */
    val rentTimeMax: Int,
    /**
     * 租赁最小时间
     */
    val rentTimeMin: Int,
    /**
     * 二级游戏区id
     */
    val secondGameZoneId: String,
    val bannerImgUrls: List<String>,
    val videoUrls: List<AccountImgRequestParam>,
    val accountTitle: String,
    val tradeType: Int,
    val checkFlag: Int,
    /**
     * 账号属性
     */
    val accountSeatAttributes: List<AccountAttributeBind>,
    val gradingLevel: Int,
    val rentType: Int,
    /**
     * 账号的座位类型
     */
    val accountSeatType: Int,
    /**
     * 账号的座位名称
     */
    val accountSeatTypeName: String,
    /**
     * 账号自定义登录类型
     */
    val loginTypeCustom: String,
    /**
     * 账号数据地址
     */
    val accountDataUrl: String? = null,
    /**
     * 游戏账号的登录状态
     */
    val loginStatusFlag: Int = 2,
    /**
     * 游戏账号 数据备份码
     */
    val fbBackUpCode: String? = null
)
