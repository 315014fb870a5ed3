/*
 * Wraps Android's Log in static helpers that format a message, append a stack trace, pick a tag
 * and split long output. Every call goes through the private log, which drops anything below ERROR
 * when the global switch is off. It then builds the text, takes the one-shot thread tag from
 * popTag and hands the result to printLog.
 */
package app.media

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.math.min

abstract class Logger {
    companion object {
        /**
         * Shared by all threads; false silences everything below ERROR.
         */
        private var globalEnabled = true
        fun setEnabled(enabled: Boolean) {
            globalEnabled = enabled
        }

        private val defaultTag = "df_log_ql"
        /**
         * Holds a tag for the current thread only until the next log call that reaches popTag
         * clears it.
         */
        val threadTag = ThreadLocal<String?>()

        @JvmStatic
        fun setTag(tag: String): Companion {
            threadTag.set(tag)
            return Companion
        }

        /** [setTag], [debug] and [error] under the names the QR scan calls. */
        @JvmStatic
        fun tag(tag: String): Companion = setTag(tag)

        fun log(message: String?) = debug(message)

        fun logError(message: String?) = error(message)

        /**
         * 检查日志等级是否启用（统一的过滤逻辑）
         *
         * 过滤规则：
         * - 普通日志（VERBOSE/DEBUG/INFO/WARN）：只有 globalEnabled=true 时才输出
         * - ERROR 及以上：即使 globalEnabled=false 也会被记录
         *
         * @param level 日志等级
         */
        private fun isLoggable(level: Int): Boolean = globalEnabled || level >= Log.ERROR
        /**
         * Uses the default locale's formatting rules.
         */
        private fun format(formatString: String, args: Array<out Any>): String =
            String.format(formatString, *args)

        private fun getStackTraceString(tr: Throwable): String {
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            tr.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }

        private const val CHUNK_SIZE = 4000
        /**
         * Messages under 4000 characters go out in one call. Longer ones are cut at each newline,
         * and every piece is capped at CHUNK_SIZE: 9000 characters with no newline print as
         * 0-4000, 4000-8000 and 8000-9000.
         */
        private fun printLog(level: Int, tag: String, msg: String) {
            val msgLength = msg.length
            if (msgLength < CHUNK_SIZE) {
                if (level == Log.ASSERT) {
                    Log.wtf(tag, msg)
                } else {
                    Log.println(level, tag, msg)
                }
                return
            }
            // 超长消息按换行拆分，每段最多 CHUNK_SIZE 个字符
            var i = 0
            while (i < msgLength) {
                var newline = msg.indexOf('\n', i)
                // With no further newline, the rest of the message is the last line.
                newline = if (newline != -1) newline else msgLength
                do {
                    val end = min(newline, i + CHUNK_SIZE)
                    val part = msg.substring(i, end)
                    if (level == Log.ASSERT) {
                        Log.wtf(tag, part)
                    } else {
                        Log.println(level, tag, part)
                    }
                    i = end
                } while (i < newline)
                // Steps past the newline itself, so it never appears in a printed part.
                i++
            }
        }

        /**
         * Reads and clears the current thread's tag, so a tag applies to one message.
         */
        fun popTag(): String? {
            val value = threadTag.get()
            if (value != null) {
                threadTag.remove()
            }
            return value
        }

        private fun log(level: Int, e: Throwable?, message: String?, vararg args: Any) {
            // Returning here leaves any thread tag set for the next call.
            if (!isLoggable(level)) return
            val text = when {
                message.isNullOrEmpty() -> {
                    // An empty message without an exception prints nothing.
                    if (e == null) return
                    getStackTraceString(e)
                }

                else -> {
                    // Format arguments apply only when some were passed, so a message with a stray
                    // % and no args prints literally.
                    val base = if (args.isNotEmpty()) format(message, args) else message
                    if (e == null) base else base + '\n' + getStackTraceString(e)
                }
            }
            val currentTag = popTag()
            val outputTag =
                if (currentTag.isNullOrEmpty()) defaultTag else "$defaultTag-$currentTag"
            printLog(level, outputTag, text)
        }

        /**
         * VERBOSE 日志（只在 globalEnabled=true 时输出）
         */
        fun verbose(message: String?, vararg args: Any) {
            log(Log.VERBOSE, null, message, *args)
        }

        /**
         * DEBUG 日志（只在 globalEnabled=true 时输出）
         */
        fun debug(message: String?, vararg args: Any) {
            log(Log.DEBUG, null, message, *args)
        }

        /**
         * INFO 日志（只在 globalEnabled=true 时输出）
         */
        fun info(message: String?, vararg args: Any) {
            log(Log.INFO, null, message, *args)
        }

        /**
         * 错误日志（始终记录，无论 globalEnabled 状态如何）
         */
        fun error(message: String?, vararg args: Any) {
            log(Log.ERROR, null, message, *args)
        }

        /**
         * 带异常堆栈的错误日志（始终记录）
         */
        fun errorThrowable(e: Throwable?) {
            log(Log.ERROR, e, null)
        }

        /**
         * 带自定义消息和异常堆栈的错误日志（始终记录）
         */
        fun errorWithThrowable(e: Throwable?, message: String?, vararg args: Any) {
            log(Log.ERROR, e, message, *args)
        }
    }
}
