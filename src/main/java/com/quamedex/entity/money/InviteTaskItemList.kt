/*
 * Parcelable entry pairing a nullable invite amount, zero by default, with a required person
 * count.
 */
package com.quamedex.entity.money

import android.os.Parcelable

import java.math.BigDecimal

import kotlinx.parcelize.Parcelize

@Parcelize
data class InviteTaskItemList(
    val inviteAmount: BigDecimal? = BigDecimal.ZERO,
    val invitePersonCount: Int,
) : Parcelable
