/*
 * Describes an activity entry point: content type, enabled flag, text, and images for logged-in
 * and logged-out states.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can travel in a Bundle.
 */
@Parcelize
data class ZeroEnterBean(
    val activityContentType: Int? = 0,
    val enabledStatus: Int? = 0,//是否启用
    val entranceBackgroundImgUrl: String? = "",
    val entranceImgUrl: String? = "",
    val entranceText: String? = "",
    val entranceNotLoginImgUrl: String? = "",
    val entranceLoginImgUrl: String? = "",

    val remainTime: Long? = 0,//活动剩余时间
) : Parcelable
