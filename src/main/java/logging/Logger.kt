package logging

import android.util.Log

/**
 * 带 tag 的日志门面：低于 setLevel 等级的日志不输出，tag 前加 setTagPrefix 的前缀，直接写 android.util.Log
 */
object Logger {
    private const val DEFAULT_TAG = "Logger"

    @Volatile
    private var minLevel = Log.VERBOSE

    @Volatile
    private var tagPrefix = ""

    /**
     * 带 tag 的一次性输出
     */
    class Printer internal constructor(private val tag: String) {
        fun error(throwable: Throwable?, msg: String?) = print(Log.ERROR, tag, msg, throwable)
    }

    /**
     * 最低输出等级（android.util.Log 的 VERBOSE..ASSERT）
     */
    @JvmStatic
    fun setLevel(level: Int) {
        minLevel = level
    }

    @JvmStatic
    fun setTagPrefix(prefix: String?) {
        tagPrefix = prefix ?: ""
    }

    @JvmStatic
    fun tag(tag: String): Printer = Printer(tag)

    @JvmStatic
    fun i(tag: String, msg: String?) = print(Log.INFO, tag, msg, null)

    @JvmStatic
    fun info(tag: String, msg: String?) = print(Log.INFO, tag, msg, null)

    @JvmStatic
    fun debug(tag: String, msg: String?) = print(Log.DEBUG, tag, msg, null)

    @JvmStatic
    fun warn(tag: String, msg: String?) = print(Log.WARN, tag, msg, null)

    @JvmStatic
    fun error(tag: String, msg: String?, throwable: Throwable?) = print(Log.ERROR, tag, msg, throwable)

    @JvmStatic
    fun log(msg: String?) = print(Log.DEBUG, DEFAULT_TAG, msg, null)

    @JvmStatic
    fun log(tag: String, msg: String?) = print(Log.DEBUG, tag, msg, null)

    @JvmStatic
    fun logMessage(tag: String, msg: String?) = print(Log.INFO, tag, msg, null)

    @JvmStatic
    fun logException(tag: String, msg: String?, throwable: Throwable?) = print(Log.ERROR, tag, msg, throwable)

    private fun print(priority: Int, tag: String, msg: String?, throwable: Throwable?) {
        if (priority < minLevel) return
        val base = msg.orEmpty()
        val text = when {
            throwable == null -> base
            base.isEmpty() -> Log.getStackTraceString(throwable)
            else -> "$base\n${Log.getStackTraceString(throwable)}"
        }
        Log.println(priority, tagPrefix + tag, text)
    }
}
