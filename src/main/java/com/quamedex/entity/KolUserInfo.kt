package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A KOL (playmate) user of a play order.
 * No code reads its fields yet, so it declares none; Parcelable because its holder is.
 */
@Parcelize
class KolUserInfo : Parcelable
