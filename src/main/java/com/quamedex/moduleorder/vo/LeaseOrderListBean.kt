/*
 * Holds one lease-order list entry read from JSON by Gson, with @SerializedName mapping the
 * server's short keys onto property names.
 */
package com.quamedex.moduleorder.vo

import com.google.gson.annotations.SerializedName

/**
 * Renamed keys: hid becomes rentId, title becomes pn, bzmoney becomes bz_money, zt becomes status
 * and zt_str becomes statusName.
 */
data class LeaseOrderListBean(
    val id: String? = null,
    @SerializedName(value = "hid") val rentId: String? = null,
    @SerializedName(value = "title") val pn: String? = null,
    @SerializedName(value = "hours") val hours: String? = null,
    val realmoney: Double,
    @SerializedName(value = "bzmoney") val bz_money: Double,
    /**
     * 游戏分区名称
     */
    @SerializedName(value = "zone_name") val gameZoneName: String?,
    @SerializedName(value = "server_name") val gameServerName: String?,
    val addtime: String?,
    val imgurl: String?,
    @SerializedName(value = "zt") val status: Int,
    @SerializedName(value = "zt_str") val statusName: String?
)
