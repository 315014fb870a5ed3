/*
 * Immutable parcelable record of a team's course, prize and start date.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TeamRecord(
    val courseId: Int,
    val prizeId: Int,
    val startDate: String
) : Parcelable
