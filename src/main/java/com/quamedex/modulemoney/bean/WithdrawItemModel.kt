/*
 * Parcelable withdraw amount whose mutable isSelect flag is flipped in place when a row is tapped.
 */
package com.quamedex.modulemoney.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class WithdrawItemModel(var isSelect: Boolean, val itemValue: Float) : Parcelable
