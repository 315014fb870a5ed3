/*
 * Parcelable wrapper carrying a single integer status value.
 */
package com.quamedex.entity.money

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
data class MakeMoneyHomeSwitchConfigVO(val status: Int) : Parcelable
