/*
 * Static logging facade: debug, info and error messages go through LogUtils2 with a per-call tag.
 * initLogger installs one Android log adapter that passes everything in debug mode and only errors
 * otherwise. Debug mode is on when a marker file exists on the device.
 */
package com.quamedex.libcommon.manager

import android.util.Log
import java.io.File
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.PrettyFormatStrategy
import logging.LogUtils2

abstract class LogUtil {

    companion object {
        val instance: Companion get() = this

        /**
         * Read once, when the companion is first loaded. Creating or deleting the marker file
         * takes effect only after the process restarts.
         */
        private var debugEnabled = File("/data/local/tmp/.GarroNiaDebug").exists()

        @JvmStatic
        fun isDebug(): Boolean {
            return debugEnabled
        }

        @JvmStatic
        fun debug(tag: String, msg: String) {

            LogUtils2.withTag(tag).d(msg)

        }

        /** [debug] under the name the cloud game calls. */
        fun d(tag: String, msg: String) = debug(tag, msg)

        fun error(tag: String, msg: String) {
            LogUtils2.withTag(tag).e(msg)
        }

        fun info(tag: String, msg: String) {
            LogUtils2.withTag(tag).info(msg)
        }

        fun initLogger() {
            LogUtils2.clearAdapters()
            // methodCount(0) stops the pretty format from printing call-stack lines, and thread
            // info is off. Each entry therefore carries just the fixed tag and the message.
            val formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0).methodOffset(3).tag("zhwVietnam").build()

            LogUtils2.addAdapter(LevelFilterPrinter(formatStrategy))
        }

        fun isDebugEnabled(): Boolean {
            return isDebug()
        }

        private class LevelFilterPrinter(formatStrategy: FormatStrategy) : AndroidLogAdapter(formatStrategy) {
            // errors (priority 6 and above) are always logged, everything else only in debug mode
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return isDebugEnabled() || priority >= Log.ERROR
            }

        }
    }
}
