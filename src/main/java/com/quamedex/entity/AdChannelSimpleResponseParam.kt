/*
 * Parcelable pair of integers giving an ad type and ad channel.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdChannelSimpleResponseParam(
    val adType: Int,
    val adChannel: Int
) : Parcelable {
}
