package app.interceptor

import android.text.TextUtils
import java.util.Locale
import logging.LogUtils2
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.io.IOException

/**
 * 日志打印
 */
class LogInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // 请求日志拦截器
        val request = chain.request()
        // Logging happens before proceed, so the entry shows the request as this interceptor
        // receives it, not as later interceptors change it.
        logRequest(request)
        // The response is returned as is, so this interceptor never alters what the caller
        // receives.
        return logResponse(chain.proceed(request))
    }

    /**
     * 打印Request日志
     *
     */
      private fun logRequest(request: Request) {
        try {
            val url = request.url.toString()
            val headers = request.headers
            val requestBody = request.body
            // Only requests with a body that declares a content type are logged; a GET without a
            // body produces no entry.
            if (requestBody != null) {
                val mediaType = requestBody.contentType()
                if (mediaType != null) {
                    LogUtils2.log(
                        "request" + " => " + url + "?" + bodyToString(request) +
                                "[method = " + request.method + "]" +
                                "[url = " + url + "]" +
                                "[\n" + "headers = " + headers + "]" +
                                "[mediaType = " + mediaType + "]"
                    )
                }
            }
        } catch (e: Exception) {
            // Failures while building the log line are printed and dropped, so request logging
            // cannot abort the call.
            e.printStackTrace()
        }
    }

    /**
     * 对body抽取字符串
     */
    private fun bodyToString(request: Request): String {
        return try {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            // writeTo serialises the body into the buffer; for a FormBody this gives the encoded
            // form fields, e.g. a=1&b=2.
            copy.body?.writeTo(buffer)

            buffer.readUtf8()
        } catch (e: IOException) {
            "something error when show requestBody"
        }
    }

    private fun logResponse(response: Response): Response {
        val builder = StringBuilder()
        builder.append("response => ")
        builder.append("[url = " + response.request.url + "]")
        builder.append("[code = " + response.code + "]")
        builder.append("[protocol = " + response.protocol + "]")
        builder.append("[headers = " + response.headers + "]")
        if (!TextUtils.isEmpty(response.message)) {
            builder.append("[message = " + response.message + "]")
        }
        val responseBody = response.body
        // A body is appended only when isLoggable accepts its type, so binary content such as
        // image/png is never read here.
        if (responseBody != null && ContentTypes.isLoggable(responseBody.contentType())) {
            builder.append("[mediaType = " + responseBody.contentType() + "]")
            try {
                val newResponse = response.newBuilder().build()
                val body = newResponse.body
                if (body != null) {
                    val source = body.source()
                    // Requesting Long.MAX_VALUE bytes pulls the whole body into the source's
                    // buffer without consuming it.
                    source.request(Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source.buffer
                    // Reading from a clone leaves the original buffer intact, so the downstream
                    // consumer still gets the full body.
                    val responseBodyBuffer = buffer.clone()
                    val resString = responseBodyBuffer.readString(Charsets.UTF_8)
                    val requestUrl = response.request.url.toString()
                    // 支持unicode解码
                    val lowerCaseUrl = requestUrl.lowercase()
                    if (lowerCaseUrl.contains("appv2")) {
                        builder.append("\n " + ContentTypes.decodeUnicodeEscapes(resString))
                    } else {
                        builder.append("\n " + resString)
                    }
                }
            } catch (e: Exception) {
                // A read failure is written into the log entry instead of being thrown, so the
                // response is still returned.
                builder.append("\n [body = error -> " + e.message + "]")
            }
        }
        LogUtils2.log(builder.toString())
        return response
    }



    /**
     * 内容类型
     *
     */
    companion object ContentTypes {
        fun isFormUrlEncoded(mediaType: MediaType?): Boolean {
            if (mediaType == null) return false
            return mediaType
                .subtype
                .lowercase(Locale.ROOT)
                .contains("x-www-form-urlencoded")
        }

        fun isHtml(mediaType: MediaType?): Boolean {
            if (mediaType == null) return false
            return mediaType
                .subtype
                .lowercase(Locale.ROOT)
                .contains("html")
        }

        fun isJson(mediaType: MediaType?): Boolean {
            if (mediaType == null) return false
            return mediaType
                .subtype
                .lowercase(Locale.ROOT)
                .contains("json")
        }

        fun isLoggable(mediaType: MediaType?): Boolean {
            // True when the top-level type is text, or when the subtype contains plain, json,
            // x-www-form-urlencoded, html or xml. For example, application/problem+json passes
            // through the json check, and image/png fails every check.
            if (mediaType == null || mediaType.type == null) return false
            return if (isText(mediaType)
                || isPlain(mediaType)
                || isJson(mediaType)
                || isFormUrlEncoded(mediaType)
                || isHtml(mediaType)
                || isXml(mediaType)
            ) true
            else false
        }

        fun isPlain(mediaType: MediaType?): Boolean {
            if (mediaType == null) return false
            return mediaType
                .subtype
                .lowercase(Locale.ROOT)
                .contains("plain")
        }

        fun isText(mediaType: MediaType?): Boolean {
            return if (mediaType == null) false else "text" == mediaType.type
        }

        fun isXml(mediaType: MediaType?): Boolean {
            if (mediaType == null) return false
            return mediaType
                .subtype
                .lowercase(Locale.ROOT)
                .contains("xml")
        }

        /**
                 * 支持unicode解码
         */
        fun decodeUnicodeEscapes(str: String?): String {
            // Null input yields an empty string rather than throwing.
            if (str == null) return ""
            val buffer = StringBuffer()
            val len = str.length
            var i = 0
            while (i < len) {
                if (str[i] == '\\' && i < len - 5 && (str[i + 1] == 'u' || str[i + 1] == 'U')) {
                    try {
                        val hex = str.substring(i + 2, i + 6)
                        buffer.append(hex.toInt(16).toChar())
                        // Adding 5 here and 1 below skips all six characters of the escape.
                        i += 5
                    } catch (e: NumberFormatException) {
                        // On invalid hex, only the backslash is copied; the loop then moves on and
                        // copies the u and the following characters as plain text.
                        buffer.append(str[i])
                    }
                } else {
                    buffer.append(str[i])
                }
                i++
            }
            return buffer.toString()
        }
    }

}
