package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A video of an account.
 * No code reads its fields yet, so it declares none; Parcelable because its holder is.
 */
@Parcelize
class VideoUrls : Parcelable
