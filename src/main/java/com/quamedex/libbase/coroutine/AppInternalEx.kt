package com.quamedex.libbase.coroutine

/**
 * 应用内部统一的异常：错误码 + 可展示的错误信息
 */
class AppInternalEx(
    val errorCode: Int,
    val errorMessage: String,
    cause: Throwable? = null,
) : Exception(errorMessage, cause)
