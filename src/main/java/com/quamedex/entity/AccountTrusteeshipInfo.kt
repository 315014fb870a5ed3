package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The trusteeship info of an account.
 * No code reads its fields yet, so it declares none; Parcelable because its holder is.
 */
@Parcelize
class AccountTrusteeshipInfo : Parcelable
