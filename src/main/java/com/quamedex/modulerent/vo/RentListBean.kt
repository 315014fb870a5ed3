/*
 * Holds one rent list entry mapped from JSON by Gson, where @SerializedName links JSON keys to
 * properties with other names, such as min_hours to szq and cover_layout to itemStyleFlag.
 * Properties without the annotation keep their own names as keys. The extension functions in
 * RentVO read equip, both image lists, itemStyleFlag and isFirstData to build tags, pick images
 * and choose a layout.
 */
package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a bean can be built with no arguments; remainTime is the only
 * val, so it cannot change after construction.
 */
data class RentListBean(
    @SerializedName("id")
    var id: String? = null,
    var hid: String? = null,
    var pn: String? = null,
    var gid: String? = null,
    var pmoney: Double = 0.0,
    @SerializedName("min_hours")
    var szq: Int = 0,
    @SerializedName("max_hours")
    var hzq: Int = 0,
    @SerializedName("img_url")
    var imgurl: String? = null,
    @SerializedName("total_worth")
    var accountWorthMoney: Double = 0.0,
    @SerializedName("account_tag_list")
    var accountTag: List<String>? = null,
    @SerializedName("zone_name")
    var gameZoneName: String? = null,
    @SerializedName("cover_img")
    var accountEquipImages: List<String>? = null,
    @SerializedName("custom_cover_img")
    var accountCoverImages: List<String>? = null,
    @SerializedName("countdown")
    val remainTime: Long = 0,

    @SerializedName("zt") var zt: Int = 0,
    @SerializedName("xdzt") var xdzt: Int = 0,
    @SerializedName("cover_layout") var itemStyleFlag: String? = null,
    @SerializedName("equip") var equip: List<EquipmentTypeVO>? = null,

    var credit_point: String? = null,


    /**
     * 是否为第一条数据
     */
    var isFirstData: Boolean = false,

    /**
     * 是否以基本是否推荐的开关
     */
    var isSearchNoneRecommend: Boolean = false,

    )
