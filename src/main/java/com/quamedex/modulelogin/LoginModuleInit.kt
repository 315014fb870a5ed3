/*
 * Runs as an AndroidX App Startup initializer that writes a log entry and then sets up the TikTok
 * Open SDK with the client key from string resources. dependencies makes App Startup run
 * AppModuleInit first, and create returns Unit, so it gives no value to other initializers.
 */
package com.quamedex.modulelogin

import android.content.Context
import androidx.startup.Initializer
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory
import com.bytedance.sdk.open.tiktok.TikTokOpenConfig
import com.ccj.client.android.analytics.e
import com.quamedex.libcommon.AppModuleInit

class LoginModuleInit : Initializer<Unit> {
    fun init(context: Context) {
        e.e("ModuleInit", "登录组件初始化")
            TikTokOpenApiFactory.init(
                TikTokOpenConfig(context.getString(R.string.tiktok_client_key))
            )
    }

    override fun create(context: Context) {
        init(context)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(AppModuleInit::class.java)
    }
}
