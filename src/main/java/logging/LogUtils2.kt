package logging

import android.util.Log
import com.orhanobut.logger.LogAdapter

/**
 * 日志门面：交给已添加的适配器输出；没有适配器时直接写 android.util.Log
 */
object LogUtils2 {
    private const val DEFAULT_TAG = "LogUtils2"
    private val adapters = mutableListOf<LogAdapter>()

    /**
     * 带 tag 的一次性输出
     */
    class Printer internal constructor(private val tag: String) {
        fun d(msg: String) = print(Log.DEBUG, tag, msg, null)

        fun info(msg: String) = print(Log.INFO, tag, msg, null)

        fun log(msg: String) = print(Log.DEBUG, tag, msg, null)

        fun e(msg: String) = print(Log.ERROR, tag, msg, null)

        fun e(throwable: Throwable?, msg: String) = print(Log.ERROR, tag, msg, throwable)

        fun error(throwable: Throwable?, msg: String) = print(Log.ERROR, tag, msg, throwable)
    }

    @JvmStatic
    fun addAdapter(adapter: LogAdapter) {
        synchronized(adapters) { adapters.add(adapter) }
    }

    @JvmStatic
    fun clearAdapters() {
        synchronized(adapters) { adapters.clear() }
    }

    @JvmStatic
    fun tag(tag: String): Printer = Printer(tag)

    @JvmStatic
    fun withTag(tag: String): Printer = Printer(tag)

    @JvmStatic
    fun d(msg: String) = print(Log.DEBUG, DEFAULT_TAG, msg, null)

    @JvmStatic
    fun log(msg: String) = print(Log.DEBUG, DEFAULT_TAG, msg, null)

    @JvmStatic
    fun info(msg: String) = print(Log.INFO, DEFAULT_TAG, msg, null)

    @JvmStatic
    fun logInfo(msg: String) = print(Log.INFO, DEFAULT_TAG, msg, null)

    @JvmStatic
    fun logMessage(msg: String) = print(Log.INFO, DEFAULT_TAG, msg, null)

    @JvmStatic
    fun warn(msg: String) = print(Log.WARN, DEFAULT_TAG, msg, null)

    @JvmStatic
    fun error(msg: String) = print(Log.ERROR, DEFAULT_TAG, msg, null)

    @JvmStatic
    fun error(throwable: Throwable?, msg: String) = print(Log.ERROR, DEFAULT_TAG, msg, throwable)

    @JvmStatic
    fun e(throwable: Throwable?, msg: String) = print(Log.ERROR, DEFAULT_TAG, msg, throwable)

    @JvmStatic
    fun logError(throwable: Throwable?, msg: String) = print(Log.ERROR, DEFAULT_TAG, msg, throwable)

    private fun print(priority: Int, tag: String, msg: String, throwable: Throwable?) {
        val text = if (throwable == null) msg else "$msg\n${Log.getStackTraceString(throwable)}"
        val targets = synchronized(adapters) { adapters.toList() }
        if (targets.isEmpty()) {
            Log.println(priority, tag, text)
            return
        }
        targets.filter { it.isLoggable(priority, tag) }.forEach { it.log(priority, tag, text) }
    }
}
