package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a message leads when tapped.
 * No code reads its fields yet, so it declares none; Parcelable because its holder is.
 */
@Parcelize
class MessageJump : Parcelable
