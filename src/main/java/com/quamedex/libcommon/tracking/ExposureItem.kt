package com.quamedex.libcommon.tracking

import android.view.View

/**
 * One list row being watched for exposure. Two items are equal when they hold the same data,
 * view and position; the times do not count. startTime is when the row became visible enough,
 * endTime when it left (or was judged), both in ms since the epoch and 0 while unset.
 */
data class ExposureItem<T>(
    val data: T,
    val itemView: View,
    val position: Int,
) {
    var startTime: Long = 0L
    var endTime: Long = 0L
}
