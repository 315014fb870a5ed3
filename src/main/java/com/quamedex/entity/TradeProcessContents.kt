/*
 * One titled content entry of a TradeProcess; both fields can be reassigned.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TradeProcessContents(
    var title:String,
    var content:String
) : Parcelable
