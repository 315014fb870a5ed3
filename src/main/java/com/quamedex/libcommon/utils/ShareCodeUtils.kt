package com.quamedex.libcommon.utils

import android.util.Base64

/**
 * 分享口令：店铺 id 编码成口令里 "##" 之后的一段（URL 安全的 Base64，无填充、无换行）
 */
object ShareCodeUtils {
    @JvmStatic
    fun encode(id: String): String =
        Base64.encodeToString(id.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
