package com.quamedex.moduleuser.vo

import com.google.gson.annotations.SerializedName

/**
 * 租号订单列表
 */
data class LeaseOrderListBean(
    val id: String? = null,
    @SerializedName("hid")
    val rentId: String? = null,

    /**
     * 标题
     */
    @SerializedName("title")
    val pn: String? = null,

    /**
     * 游戏时长
     */
    @SerializedName("hours")
    val hours: String? = null,

    /**
     * 付款
     */
    val realmoney: Double,
    /**
     * 保证金
     */
    @SerializedName("bzmoney")
    val bz_money: Double,

    /**
     * 游戏区服
     */
    @SerializedName("zone_name") val gameZoneName: String?,
    @SerializedName("server_name") val gameServerName: String?,

    /**
     * 下单时间
     */
    val addtime: String?,

    val imgurl: String?,

    /**
     * 当前状态
     */
    @SerializedName("zt") val status: Int,

    /**
     * 状态名字
     */
    @SerializedName("zt_str") val statusName: String?

    )
