/*
 * Carries an order's cancellation ban days, business type and check status as a Parcelable.
 */
package com.quamedex.moduleorder.vo

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderCancelVo(
    val banDays: Int,
    val businessType: Int,
    val orderBusinessCheckStatus: Int
) : Parcelable
