/*
 * Holds one complaint reason option, with JSON item_id mapped to id and item_name to reason,
 * parcelable through @Parcelize.
 */
package com.quamedex.moduleorder.vo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderComplaintReasonVO(
    @SerializedName(value = "item_id") val id: String?,
    @SerializedName(value = "item_name") val reason: String?
) : Parcelable
