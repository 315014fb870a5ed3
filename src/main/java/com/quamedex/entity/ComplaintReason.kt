/*
 * Parcelable complaint reason; @Parcelize generates the code that writes it to and reads it from a
 * Parcel.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ComplaintReason(
    val contentConfigId:String,
    val contentName:String,
    val parentId:String,
    val sort:Int,
) : Parcelable
