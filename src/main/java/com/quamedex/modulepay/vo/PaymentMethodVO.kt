/*
 * Parcelable group of PaymentBankVO entries under a nullable name and description.
 */
package com.quamedex.modulepay.vo

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethodVO(
    var name: String? = null,
    val desc: String?,
    val data: List<PaymentBankVO>?
) : Parcelable
