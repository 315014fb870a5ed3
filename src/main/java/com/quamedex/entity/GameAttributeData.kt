/*
 * One Parcelable attribute value entry; imgUrl is the only var, so it can be reassigned after
 * construction.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameAttributeData(
    val attributeDataName: String,
    val gameAttributeDataId: String,
    var imgUrl: String,
    val level: Int,
    val worth: Int
): Parcelable
