package com.quamedex.libbase.retrofit.converter

import java.io.IOException

/**
 * 响应体解密失败
 */
class EncryptionException(message: String?) : IOException(message)
