/*
 * Holds one lease order's details as parsed from JSON by Gson, with @SerializedName mapping short
 * wire keys such as "zt", "hid" and "remain_time" onto the property names used here; implementing
 * Serializable lets the whole object pass through Java serialization.
 */
package com.quamedex.moduleuser.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No constructor takes zero arguments, so Gson builds instances without running it: a key missing
 * from the JSON leaves its String null and its Int, Double or Long at zero, and the three
 * parameter defaults are never applied.
 */
data class LeaseOrderDetailBean(
        @SerializedName("id") val orderId: String? = null,
        @SerializedName("hid") val act_id: String? = null,
        @SerializedName("title") val pn: String? = null,
        @SerializedName("hours") val hours : Int,
        val realmoney: Double,
        val addtime: String?,
        @SerializedName("zt") val status: Int,//订单状态
        @SerializedName("ztMap") val statusName: String?,
        @SerializedName("shfs")val shfs :String?,
        @SerializedName("bzmoney")val bz_money:Double,
        val amount: Double,//租金
        val stimer: String?,//租号开始时间
        val etimer: String?,//租号结束时间
        val zh: String?,//账号
        val mm: String?,//密码
        @SerializedName("remain_time") val remainTime: Long,//倒计时秒数
        val game_id: String?,//游戏id
        val game_name: String?,//游戏名字
        @SerializedName("zone_name") val gameZoneName: String?,//大区
        @SerializedName("server_name") val gameServerName: String?,//服务器
        @SerializedName("game_img") val gameImgUrl: String?,//游戏图标
        val t_addtime: String?,
        val t_ts_type: String?,
        val t_remark:String?,
        val t_imgurl:String?,
        val t_ts_no:String?,
        val t_memo:String?,
        val t_memo_title:String?,
        val t_result:String?,
        val t_uptime:String?,
        val t_refund:String?,
        val refund_of_rent:String?,
        val refund_of_deposit:String?
) : Serializable
