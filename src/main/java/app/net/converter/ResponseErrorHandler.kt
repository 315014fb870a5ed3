package app.net.converter

/**
 * 收到每个解析后的响应（用于统一处理错误码）
 */
interface ResponseErrorHandler {
    fun handleError(response: Any?)
}
