package logger

import android.util.Log

/**
 * 日志输出格式：默认 tag，可选地附上线程名与调用位置
 */
class FormatStrategy private constructor(
    private val showThreadInfo: Boolean,
    private val methodCount: Int,
    private val methodOffset: Int,
    private val tag: String,
) {
    companion object {
        /** This logger's own frames, skipped before methodOffset is applied. */
        private val LOGGER_PACKAGE = FormatStrategy::class.java.name.substringBeforeLast('.') + "."

        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }

    fun log(priority: Int, onceOnlyTag: String?, message: String) {
        val text = StringBuilder()
        if (showThreadInfo) text.append("Thread: ").append(Thread.currentThread().name).append('\n')
        Throwable().stackTrace.dropWhile { it.className.startsWith(LOGGER_PACKAGE) }
            .drop(methodOffset).take(methodCount).forEach {
            text.append(it.className).append('.').append(it.methodName)
                .append(" (").append(it.fileName).append(':').append(it.lineNumber).append(")\n")
        }
        text.append(message)
        val fullTag = if (onceOnlyTag.isNullOrEmpty() || onceOnlyTag == tag) tag else "$tag-$onceOnlyTag"
        Log.println(priority, fullTag, text.toString())
    }

    class Builder {
        private var showThreadInfo = true
        private var methodCount = 2
        private var methodOffset = 0
        private var tag = "LOGGER"

        fun showThreadInfo(show: Boolean) = apply { showThreadInfo = show }

        fun methodCount(count: Int) = apply { methodCount = count }

        fun methodOffset(offset: Int) = apply { methodOffset = offset }

        fun tag(tag: String) = apply { this.tag = tag }

        fun build() = FormatStrategy(showThreadInfo, methodCount, methodOffset, tag)
    }
}
