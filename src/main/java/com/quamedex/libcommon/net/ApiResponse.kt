package com.quamedex.libcommon.net

/**
 * 接口统一的返回结构：errcode 为 0 表示成功，message 为提示信息，data 为业务数据
 */
class ApiResponse<T>(
    val errcode: Int = SUCCESS_CODE,
    val message: String? = null,
    val data: T? = null,
) {
    companion object {
        const val SUCCESS_CODE = 0
    }

    @get:JvmName("isSuccessfulValue")
    val isSuccessful: Boolean get() = errcode == SUCCESS_CODE

    fun isSuccessful(): Boolean = errcode == SUCCESS_CODE
}
