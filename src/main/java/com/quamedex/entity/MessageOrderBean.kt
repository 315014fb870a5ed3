package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The order content of a message.
 * No code reads its fields yet, so it declares none; Parcelable because its holder is.
 */
@Parcelize
class MessageOrderBean : Parcelable
