/*
 * Holds one lease order's details as a data bean that Gson fills from JSON, covering pricing, the
 * rental period, the account, game info and the complaint fields prefixed t_. It implements
 * java.io.Serializable, so the whole object can go through Java serialization.
 */
package com.quamedex.moduleorder.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each SerializedName key differs from its property name; for example, JSON "zt" fills status and
 * "hid" fills act_id. Unannotated properties use their own names as keys. Some parameters have no
 * default, so Kotlin generates no no-argument constructor. Gson then builds the object without
 * running a constructor, so a missing numeric key leaves its field at 0.
 */
data class LeaseOrderDetailBean(
    @SerializedName(value = "id")
    val orderId: String? = null,
    @SerializedName(value = "hid")
    val act_id: String? = null,//商品id
    @SerializedName(value = "title")
    val pn: String? = null,// 商品名称
    @SerializedName(value = "hours")
    val hours: Int, //小时
    val realmoney: Double,//租赁总金额
    val addtime: String?,//订单创建时间
    @SerializedName(value = "zt")
    val status: Int,//订单状态
    @SerializedName(value = "ztMap")
    val statusName: String?,//状态文案
    val shfs: String?,//支付方式
    @SerializedName(value = "bzmoney")
    val bz_money: Double,//押金金额
    val amount: Double,//租赁金额
    val stimer: String?,//起始时间
    val etimer: String?,//结束时间
    val zh: String?,//账号
    val mm: String?,//密码
    @SerializedName(value = "remain_time")
    val remainTime: Long,//剩余时间

    val game_id: String?,//游戏id
    val game_name: String?,//游戏名称
    @SerializedName(value = "zone_name")
    val gameZoneName: String?,//游戏分区

    @SerializedName(value = "server_name")
    val gameServerName: String?,//游戏区服（如：微信安卓）

    @SerializedName(value = "game_img")
    val gameImgUrl: String?,//游戏图片
    @SerializedName(value = "downloadUrl")
    val downloadUrl: String?,//游戏下载地址
    val t_addtime: String?,// 投诉时间
    val t_ts_type: String?,//投诉类型
    val t_remark: String?,//投诉理由
    val t_imgurl: String?,//投诉图片
    val t_ts_no: String?,//投诉单号
    val t_memo: String?,// 投诉处理意见
    val t_memo_title: String?,// 投诉反馈与结果
    val t_result: String?,// 处理结果
    val t_uptime: String?,// 更新时间
    val t_refund: String?

) : Serializable
