/*
 * Holds one lazily created Handler on the main looper. runOnMain runs the task straight away when
 * called on the main thread and otherwise posts it there.
 */
package com.quamedex.libcommon.utils

import android.os.Handler
import android.os.Looper

class MainThreadHandler(looper: Looper) : Handler(looper) {
    companion object {
        @get:JvmName("instanceValue")
        private val instance: MainThreadHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MainThreadHandler(Looper.getMainLooper())
        }

        fun getInstance() = instance
    }

    /**
     * 主线程执行
     */
    fun runOnMain(runnable: Runnable) {
        // Comparing loopers tells whether the caller is on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run()
        } else {
            getInstance().post(runnable)
        }
    }
}
