/*
 * Parcelable price option; the mutable select flag marks a chosen entry, and the strings default
 * to empty.
 */
package com.quamedex.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PortfolioPrice(
    val portfolioPriceOff: String? = "",
    val portfolioPriceTime: String? = "",
    var select: Boolean = false
) : Parcelable
