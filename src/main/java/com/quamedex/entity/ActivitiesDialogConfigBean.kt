/*
 * Holds parcelable settings for an activity popup: images, jump link, title, validity window,
 * display location, show condition, wait type and the business ids that trigger it. Every field is
 * nullable and has a default.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates writeToParcel and CREATOR from the primary constructor properties below.
 */
@Parcelize
data class ActivitiesDialogConfigBean(
    val canShow: Boolean? = false,
    val pageImageUrl: MutableList<String>? = arrayListOf(),
    val pageImageRes: Int? = 0,
    val pageJumpUrl: String? = "",
    val pageTitle: String? = "",
    val popupId: String? = "",
    val validStartTime: String? = "",//有效期开始时间
    val validEndTime: String? = ""//有效期结束时间
    ,val pageLocation: String? = ""//弹窗展示的位置
    ,val popUpConditions:Int?  = 0//弹窗展示的条件
    ,val remainSeconds: Int? = 0//离弹窗有效期结束的剩余时间,单位秒
    ,val type: Int? = 0//弹窗等待时间类型
    ,val popUpBusiness: Int? = 0 //弹窗拉起的业务类型
    ,val bizIdsParam: List<String>? = arrayListOf() //拉起弹窗的业务id
) : Parcelable {
    /**
     * Builds a popup config from an invite bean: canShow is true only when enabledStatus equals 1,
     * so a null bean gives false. The jump url and title come from the bean, type is 1,
     * popUpBusiness is 3, and image urls and validity fields are passed as null rather than their
     * defaults.
     */
    constructor(bean: InviteDiamondBean?, pageImageRes: Int?) : this(
        (bean?.enabledStatus == 1),
        pageImageUrl = null,
        pageImageRes = pageImageRes,
        pageJumpUrl = bean?.inviteLandingPageUrl,
        pageTitle = bean?.title,
        popupId = null,
        validStartTime = null,
        validEndTime = null,
        pageLocation = null,
        popUpConditions = null,
        remainSeconds = 0,
        type = 1,
        popUpBusiness = 3,
        bizIdsParam = arrayListOf()
    )
}
