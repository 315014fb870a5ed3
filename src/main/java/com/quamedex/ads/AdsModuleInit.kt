/*
 * Starts the ad SDKs when AndroidX App Startup runs this initializer, after AppModuleInit because
 * of dependencies. create initializes Google Mobile Ads, then Pangle inside a coroutine started on
 * GlobalScope, then Unity Ads and LevelPlay from create itself. Each SDK reports its result only
 * through log calls, so a network that fails to start is logged and nothing else happens.
 */
package com.quamedex.ads

import android.content.Context
import androidx.startup.Initializer
import app.ads.AdsHelper
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.ccj.client.android.analytics.e
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libcommon.AppModuleInit
import com.quamedex.libcommon.manager.LogUtil
import com.quamedex.libcommon.utils.InputValidator
import com.google.android.gms.ads.MobileAds
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import kotlinx.coroutines.GlobalScope

/**
 * Ads组件初始化器
 *
 * 使用AndroidX App Startup框架，在应用启动时自动执行
 */
class AdsModuleInit : Initializer<Unit> {
    val tag = "AdsModuleInit"
    override fun create(context: Context) {
        e.e(tag, "广告组件初始化")
        // The completion listener is empty, so create neither waits for nor reacts to the Mobile
        // Ads initialization status.
        MobileAds.initialize(context.applicationContext) {
            // Perform any necessary actions with the initialization status.
        }
        //穿山甲
        initPangleSdk(context)
        //Unity
        initUnityAds(context)
    }

    private fun initPangleSdk(context: Context) {
        // Building the Pangle config and calling PAGSdk.init happen in the launched coroutine, so
        // create can return before Pangle starts.
        GlobalScope.launchBackground() {
            val config = PAGConfig.Builder()
                .appIcon(R.mipmap.ic_launcher_round)
                .appId(
                    getAppId(context)
                ).debugLog(false).build()

            PAGSdk.init(context, config, object : PAGSdk.PAGInitCallback {
                override fun success() {
                    LogUtil.info(tag, "pangle init success: ")
                }

                override fun fail(code: Int, msg: String?) {
                    LogUtil.info(tag, "pangle init fail:status===$code  message====$msg ")
                }
            })
        }

    }

    // 获取指定环境的 appId
    private fun getAppId(context: Context): String {
        // The region checks run in this order and the first match wins; an app that matches none
        // of them gets the default id.
        return if (InputValidator.isIndonesiaApp(context)) {
            "YOUR_PANGLE_APP_ID_INDONESIA"
        } else if (InputValidator.isVietnamApp(context)) {
            "YOUR_PANGLE_APP_ID_VIETNAM"
        } else if (InputValidator.isThailandApp(context)) {
            "YOUR_PANGLE_APP_ID_THAILAND"
        } else if (InputValidator.isBrazilApp(context)) {
            "YOUR_PANGLE_APP_ID_BRAZIL"
        } else {
            "YOUR_PANGLE_APP_ID_DEFAULT"
        }
    }

    private fun initUnityAds(context: Context) {
        e.e("PBL", "initUnityAds")

        // The Unity app key comes from AdsHelper.getBannerId. The third argument to initialize is
        // Unity's test-mode flag.
        val appKey: String =   AdsHelper.getBannerId(context)
            // 初始化Unity Ads SDK
            UnityAds.initialize(
                context.applicationContext,
                appKey,
                true,
                object : IUnityAdsInitializationListener {
                    override fun onInitializationComplete() {
                        e.e("PBL", "onInitializationComplete")
                    }

                    // A failure is logged twice, through e.e and LogUtil, and nothing retries the
                    // initialization.
                    override fun onInitializationFailed(
                        error: UnityAds.UnityAdsInitializationError,
                        message: String
                    ) {
                        e.e("PBL", "onInitializationFailed error==>$error   message===>$message  ")
                        LogUtil.info("PBL", "onInitializationFailed error==>$error   message===>$message  ")
                    }


                }
            )

        // LevelPlay is started as soon as UnityAds.initialize returns, not from
        // onInitializationComplete, so it does not wait for Unity to finish.
        AdsHelper.initLevelPlay(context)
    }

    /**
     * App Startup runs AppModuleInit's create before this initializer's create.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(AppModuleInit::class.java)
    }
}
