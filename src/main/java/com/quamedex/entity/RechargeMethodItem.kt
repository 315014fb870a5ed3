/*
 * Describes one payment method as a Parcelable; only select and subPayCode are mutable, so a
 * screen can mark the choice on the same object.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RechargeMethodItem(
    val countryId: Int,
    val createTime: Long,
    val name: String,
    val payViaCode: Int,
    val payViaConfig: String,
    val payViaId: String,
    val payViaSwitch: Int,
    val sortNo: Int,
    val updateTime: Long,
    var select: Boolean,
    var subPayCode: String = ""

) : Parcelable
