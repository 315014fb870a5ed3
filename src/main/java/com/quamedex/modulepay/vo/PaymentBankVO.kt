/*
 * Parcelable holder of a bank's code, name and logo, each nullable.
 */
package com.quamedex.modulepay.vo

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentBankVO(
    val bank_code: String?,
    val bank_name: String?,
    val bank_logo: String?
) : Parcelable
