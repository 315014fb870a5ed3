package com.quamedex.libcommon.tracking

import android.os.SystemClock

/**
 * 页面浏览时长统计
 * @description Adds up the time a page is visible, per key (usually the page's class name, plus a
 * tab id for tabs). pageVisible and pageInvisible mark the visible spans; finishTracking hands
 * over the total in milliseconds and forgets the key.
 */
object PageBrowseDurationTracking {

    private class Span {
        var total = 0L
        /** Start of the open span, or -1 while the page is not visible. */
        var visibleSince = -1L
    }

    private val spans = HashMap<String, Span>()

    @Synchronized
    fun pageVisible(key: String) {
        val span = spans.getOrPut(key) { Span() }
        if (span.visibleSince < 0) span.visibleSince = SystemClock.elapsedRealtime()
    }

    @Synchronized
    fun pageInvisible(key: String) {
        val span = spans[key] ?: return
        if (span.visibleSince >= 0) {
            span.total += SystemClock.elapsedRealtime() - span.visibleSince
            span.visibleSince = -1L
        }
    }

    /**
     * Calls onDuration with the total visible time of key in milliseconds, an open span included.
     * Nothing is called for a key that was never visible.
     */
    fun finishTracking(key: String, onDuration: (Long) -> Unit) {
        val duration = synchronized(this) {
            pageInvisible(key)
            spans.remove(key)?.total
        } ?: return
        onDuration(duration)
    }
}
