package logger

/**
 * 日志输出适配器：按 [FormatStrategy] 的格式输出，[isLoggable] 决定是否输出
 */
open class LogAdapter(private val formatStrategy: FormatStrategy) {

    open fun isLoggable(priority: Int, tag: String?): Boolean = true

    open fun log(priority: Int, tag: String?, message: String) {
        formatStrategy.log(priority, tag, message)
    }
}
