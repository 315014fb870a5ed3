/*
 * Parcelable titled group of trade process entries; the entry list may be null.
 */
package com.quamedex.entity

import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class TradeProcess(
    val title: String,
    val tradeProcessContents: ArrayList<TradeProcessContents>?,
) : Parcelable
