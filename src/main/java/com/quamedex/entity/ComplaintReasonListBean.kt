/*
 * Parcelable wrapper for a ComplaintReason list, which @Parcelize can handle only because the
 * elements are Parcelable too.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ComplaintReasonListBean(
    val list:MutableList<ComplaintReason>
): Parcelable
