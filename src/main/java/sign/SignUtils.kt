package sign

import java.security.MessageDigest
import java.security.SecureRandom

/**
 * 请求签名：参数按 key 排序拼成 query 串，再取 MD5
 */
object SignUtils {
    private const val NONCE_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private val random = SecureRandom()

    /**
     * [length] 位随机字母数字
     */
    @JvmStatic
    fun generateNonce(length: Int): String =
        (1..length).map { NONCE_CHARS[random.nextInt(NONCE_CHARS.length)] }.joinToString("")

    /**
     * 按 key 排序（[ascending] 为 false 时倒序）
     */
    @JvmStatic
    fun sortParams(params: Map<String, String>, ascending: Boolean): Map<String, String> =
        if (ascending) params.toSortedMap() else params.toSortedMap(reverseOrder())

    /**
     * k1=v1&k2=v2，按 [params] 的顺序
     */
    @JvmStatic
    fun buildQuery(params: Map<String, String>): String =
        params.entries.joinToString("&") { "${it.key}=${it.value}" }

    /**
     * 除 signature 本身以外的参数，排序拼接后的 MD5（小写十六进制）
     */
    @JvmStatic
    fun generateSignature(params: Map<String, String>): String {
        val query = buildQuery(sortParams(params.filterKeys { it != "signature" }, true))
        return MessageDigest.getInstance("MD5").digest(query.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
