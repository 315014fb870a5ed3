package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A video of an account: the address the video feed plays.
 */
@Parcelize
data class VideoUrls(val url: String? = "") : Parcelable
