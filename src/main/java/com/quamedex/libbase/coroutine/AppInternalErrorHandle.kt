package com.quamedex.libbase.coroutine

import com.google.gson.JsonParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/**
 * 把协程中抛出的异常统一转换为 [AppInternalEx]
 */
object AppInternalErrorHandle {
    const val CODE_UNKNOWN = -1
    const val CODE_NETWORK = -2
    const val CODE_TIMEOUT = -3
    const val CODE_PARSE = -4
    const val CODE_CANCELLED = -5

    fun handleException(e: Throwable): AppInternalEx = when (e) {
        is AppInternalEx -> e
        is CancellationException -> AppInternalEx(CODE_CANCELLED, "cancelled", e)
        is HttpException -> AppInternalEx(e.code(), e.message(), e)
        is SocketTimeoutException -> AppInternalEx(CODE_TIMEOUT, "network timeout", e)
        is UnknownHostException, is IOException -> AppInternalEx(CODE_NETWORK, "network error", e)
        is JsonParseException -> AppInternalEx(CODE_PARSE, "data parse error", e)
        else -> AppInternalEx(CODE_UNKNOWN, e.message ?: e.javaClass.simpleName, e)
    }
}
