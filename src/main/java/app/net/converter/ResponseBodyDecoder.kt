package app.net.converter

/**
 * 解析前先把响应体解密
 */
interface ResponseBodyDecoder {
    fun decode(responseBody: String): String
}
