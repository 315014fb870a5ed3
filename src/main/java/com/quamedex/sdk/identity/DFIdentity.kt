package com.quamedex.sdk.identity

import android.content.Context
import java.util.UUID

/**
 * 设备标识：第一次初始化时生成，保存在本地，之后不变
 */
class DFIdentity {
    object Manager {
        private const val PREFS = "df_identity"
        private const val KEY_XDID = "xdid2"
        private var xdid2: String = ""

        @JvmStatic
        fun initialize(context: Context) {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            xdid2 = prefs.getString(KEY_XDID, null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString(KEY_XDID, it).apply()
            }
        }

        /**
         * initialize 之前为空字符串
         */
        @JvmStatic
        fun getXDid2(): String = xdid2
    }
}
