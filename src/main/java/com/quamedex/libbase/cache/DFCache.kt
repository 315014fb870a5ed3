package com.quamedex.libbase.cache

/**
 * 用户相关的缓存（登录信息等）
 */
@get:JvmName("userCacheValue")
val userCache: SPCache by lazy { SPCache("user_cache") }

/**
 * 应用级缓存
 */
@get:JvmName("appCacheValue")
val appCache: SPCache get() = SPCache.getInstance()

fun getUserCache(): SPCache = userCache

fun getAppCache(): SPCache = appCache
