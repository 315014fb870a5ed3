package com.quamedex.libbase.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * 全局共用的 Gson
 */
object GsonUtils {
    private val gson: Gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    /**
     * json 为空或解析失败时返回 null
     */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            null
        }
    }
}
