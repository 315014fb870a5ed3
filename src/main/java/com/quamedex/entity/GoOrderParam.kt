package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the place-order dialog needs to order one account. goodsSource is a GoodsSource value;
 * recommendRent is the image shown in the dialog. useVoucher is true when the user has just
 * recharged for the order.
 */
@Parcelize
data class GoOrderParam(
    val accountId: Int,
    val gameId: Int,
    val accountType: Int,
    val categoryId: Int,
    val goodsSource: Int,
    val serverName: String? = "",
    val price: Double = 0.0,
    val deposit: Int = 0,
    val fromPageType: String? = "",
    val useVoucher: Boolean = false,
    val recommendRent: String? = ""
) : Parcelable
