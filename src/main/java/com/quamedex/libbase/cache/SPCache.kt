package com.quamedex.libbase.cache

import com.quamedex.libbase.utils.GsonUtils
import com.tencent.mmkv.MMKV

/**
 * MMKV 上的键值缓存。值一律以字符串保存（对象转为 json），读取时按需要的类型解析，
 * 解析不了时返回默认值
 */
class SPCache(private val mmapId: String) {

    private val mmkv: MMKV get() = MMKV.mmkvWithID(mmapId)

    companion object {
        private val appInstance by lazy { SPCache("app_cache") }

        /**
         * 应用级缓存（与 appCache 相同）
         */
        @JvmStatic
        fun getInstance(): SPCache = appInstance
    }

    /**
     * 保存 [value]；null 删除该键
     */
    fun put(key: String, value: Any?): SPCache {
        when (value) {
            null -> mmkv.removeValueForKey(key)
            is String, is Number, is Boolean -> mmkv.encode(key, value.toString())
            else -> mmkv.encode(key, GsonUtils.toJson(value))
        }
        return this
    }

    fun string(key: String, def: String = ""): String = mmkv.decodeString(key, null) ?: def

    fun int(key: String, def: Int = 0): Int = mmkv.decodeString(key, null)?.toIntOrNull() ?: def

    fun long(key: String, def: Long = 0L): Long = mmkv.decodeString(key, null)?.toLongOrNull() ?: def

    fun double(key: String, def: Double = 0.0): Double = mmkv.decodeString(key, null)?.toDoubleOrNull() ?: def

    fun boolean(key: String, def: Boolean = false): Boolean = mmkv.decodeString(key, null)?.toBooleanStrictOrNull() ?: def

    /**
     * 按 [def] 的类型读取
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, def: T): T = when (def) {
        is String -> string(key, def)
        is Int -> int(key, def)
        is Long -> long(key, def)
        is Double -> double(key, def)
        is Boolean -> boolean(key, def)
        else -> def
    } as T

    fun contains(key: String): Boolean = mmkv.containsKey(key)

    fun delete(key: String) {
        mmkv.removeValueForKey(key)
    }
}
