package app.net.converter

/**
 * 请求体加密
 */
fun interface RequestEncryptor {
    fun encrypt(content: String): String
}
