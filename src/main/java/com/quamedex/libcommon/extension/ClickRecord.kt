/*
 * Stores a view, its click callback and its last click time, and tells whether another record's
 * click time lies within this record's interval, using the absolute difference so order does not
 * matter.
 */
package com.quamedex.libcommon.extension

import android.view.View
import kotlin.math.abs

// 记录一次点击的视图、时间与回调
class ClickRecord(
    private val interval: Long,//点击的间隔
    var view: View? = null,
    private var lastClickTime: Long = -1,
    var callback: ((View) -> Unit)? = null,
) {

    /**
     * 判断与另一次点击的时间差是否小于间隔
     *
     * @return 时间差小于间隔时返回true
     */
    fun isWithinInterval(record: ClickRecord): Boolean {
        return abs(this.lastClickTime - record.lastClickTime) < this.interval
    }
}
