package logger

/**
 * 日志输出适配器：按 [CipherState] 的格式输出，[isLoggable] 决定是否输出
 */
open class BlockCipher(private val formatStrategy: CipherState) {

    open fun isLoggable(priority: Int, tag: String?): Boolean = true

    open fun log(priority: Int, tag: String?, message: String) {
        formatStrategy.log(priority, tag, message)
    }
}
