package com.quamedex.moduleuser.vo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 订单申诉原因
 */
@Parcelize
data class OrderComplaintReasonVO(
    @SerializedName("item_id") val id: String?,
    @SerializedName("item_name") val reason: String?
) : Parcelable
