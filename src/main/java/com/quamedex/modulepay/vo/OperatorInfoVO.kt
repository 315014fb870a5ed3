/*
 * Parcelable holder of a uiName and a selection flag, plus a realName that is empty by default.
 */
package com.quamedex.modulepay.vo

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OperatorInfoVO(
    var uiName: String,
    var isSelect: Boolean,
    var realName: String = ""
) : Parcelable
