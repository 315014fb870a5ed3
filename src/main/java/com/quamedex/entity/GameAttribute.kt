/*
 * Groups one game attribute with its data entries; Parcelize makes it Parcelable.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Nullable string fields default to empty strings when omitted.
 */
@Parcelize
data class GameAttribute(
    val accountAttributeBindId: String? ="",
    val attributeName: String? ="",
    val gameAttributeDataList: List<GameAttributeData>,
    val gameAttributeId: String? ="",
    val imgType: Int
) : Parcelable
