package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The check state of an account before it is ordered; passed to the verify dialog in its
 * arguments, so it is Parcelable.
 */
@Parcelize
data class CheckAccountStatusEntity(
    // 验号所需时间
    val checkSaleTime: Int? = 0
) : Parcelable
