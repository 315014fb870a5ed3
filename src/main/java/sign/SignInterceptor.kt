package sign

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * 给每个请求加上签名头：signature_nonce、timestamp，以及它们与请求体的 signature
 */
class SignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body?.let { Buffer().also { buffer -> it.writeTo(buffer) }.readUtf8() } ?: ""
        val params = mapOf(
            "signature_nonce" to SignUtils.generateNonce(9),
            "timestamp" to (System.currentTimeMillis() / 1000).toString(),
            "body" to body,
        )
        return chain.proceed(
            request.newBuilder()
                .header("signature_nonce", params.getValue("signature_nonce"))
                .header("timestamp", params.getValue("timestamp"))
                .header("signature", SignUtils.generateSignature(params))
                .build()
        )
    }
}
