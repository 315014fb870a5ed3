/*
 * Parcelable holder of a nullable merchant code and merchant name.
 */
package com.quamedex.modulepay.vo

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentInfoVO(
    val merchantCode: String?,
    val merchantName: String?
) : Parcelable
