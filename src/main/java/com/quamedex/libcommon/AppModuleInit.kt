/*
 * Runs app-wide setup as an androidx.startup Initializer. The companion init block runs once when
 * the class is initialised, before create, and installs the toast view, the player manager and the
 * module registry. create then calls initModule, which runs router setup, JSON parse registration,
 * Google sign-in, event reporting and finally Adjust, in that order.
 */
package com.quamedex.libcommon

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.manager.GoogleSignInHelper
import com.quamedex.libcommon.manager.ModuleRegistry
import com.quamedex.libcommon.widget.CustomToastView
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import module.AppModuleFacade
import router.RouterHelper
import toast.ToastHelper
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class AppModuleInit : Initializer<Unit> {
    // 可以在这里视情况加各种初始化

    override fun create(context: Context) {
        // 初始化基础组件
         initModule(context)
    }

    /**
     * An empty list means no other Initializer must run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return ArrayList()
    }


    /**
     * Static registration that runs once per process on class load, ahead of any instance method.
     */
    companion object{
        init {
            /**
             * 注入自定义Toast
             */
            ToastHelper.setCustomView(CustomToastView())
            /**
             * 填充播放核心接口
             */
            PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
            /**
             * 注册module初始化器
             */
            AppModuleFacade.register(ModuleRegistry::class.java)
        }
    }


    private fun initAppSdk(application: Application?) {
        RouterHelper.init(application)

    }

    /**
     *
     * app 归因统计sdk初始化
     */
    private fun initAdjust(context: Context){
        Log.d("adjust", "initAdJust:${context.packageName}")
        // Any other package returns here, so Adjust is never initialised for it.
        if ("com.quamedex.zhw.abroad.thailand" != context.packageName) return
        val environment = if("production".contains("production")){
            AdjustConfig.ENVIRONMENT_PRODUCTION
        } else
            AdjustConfig.ENVIRONMENT_SANDBOX
        val config = AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", environment)
        // Every attribution change is only written to the debug log by logAttribution.
        config.setOnAttributionChangedListener { attribution ->
            logAttribution(
                attribution
            )
        }
        config.setLogLevel(LogLevel.VERBOSE)
        // Called after the listener and log level are set, so the SDK starts with the full config.
        Adjust.initSdk(config)

    }

    private fun logAttribution(attribution: AdjustAttribution) {
        Log.d("adjust", "initAdJust: $attribution")
    }

    fun initModule(context: Context) {
        com.ccj.client.android.analytics.e.e("ModuleInit", "基础组件初始化")
        
        // The application context of a running app is its Application, so the cast holds for
        // normal app contexts.
        val application =  context.applicationContext as Application

        initAppSdk(application)

        /**
         * 注册解析配置
         */
        ApiClientConfig.registerJsonParseCallback()
        /**
         * 初始化Google
         */
        GoogleSignInHelper.init(application)
        /**
         * 初始化事件埋点
         */
        EventReportManager.init(application)
        /**
         *
         * app 归因统计sdk初始化
         */
        initAdjust(application)

    }
}
