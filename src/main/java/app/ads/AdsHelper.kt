/*
 * Picks per-country ad configuration strings and starts the LevelPlay mediation SDK. initLevelPlay
 * checks the integration, builds an init request keyed by getInitAppKey, and passes it to
 * LevelPlay with a private listener that only logs the outcome. Each id getter asks InputValidator
 * which country build the context belongs to, testing countries in a fixed order and returning its
 * last value when no check matches. runAfterAds hands control straight to the caller's
 * continuation.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.quamedex.libcommon.manager.LogUtil
import com.quamedex.libcommon.utils.InputValidator
import com.ironsource.mediationsdk.integration.IntegrationHelper
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

object AdsHelper {

    /**
     * 国家广告初始化
     */
    fun initLevelPlay(context: Context) {
        //检查广告接入有无问题
        IntegrationHelper.validateIntegration(context)

        // The app key comes from the same country checks as the getters below, so the SDK is
        // started with the key for this build.
        val initRequest = LevelPlayInitRequest.Builder(getInitAppKey(context))
            // 使用传统广告格式
            .withLegacyAdFormats(listOf(LevelPlay.AdFormat.INTERSTITIAL, LevelPlay.AdFormat.REWARDED))
            .build()

        // Initialization finishes later; success or failure is reported only through
        // AdInitListener, not to the caller of initLevelPlay.
        LevelPlay.init(context, initRequest, AdInitListener())
    }

    fun getInitAppKey(context: Context): String {
        // Checks run in order Indonesia, Vietnam, Thailand, so the first match wins; any other
        // build, Brazil included, gets the last key.
        return if (InputValidator.instance.isIndonesiaApp(context)) {
            "YOUR_APP_KEY_1"
        } else if (InputValidator.instance.isVietnamApp(context)) {
            "YOUR_APP_KEY_2"
        } else if (InputValidator.instance.isThailandApp(context)) {
            "YOUR_APP_KEY_3"
        } else {
            "YOUR_APP_ID_4"
        }
    }


    /**
     * Kept private so only initLevelPlay creates it; both callbacks just write a debug log under
     * the "PBL" tag and change no state.
     */
    private class AdInitListener : LevelPlayInitListener {
        override fun onInitFailed(error: LevelPlayInitError) {
            // The error object is joined into the message through its string form.
            LogUtil.instance.debug("PBL", "onInitFailed " + error + " ")

        }

        override fun onInitSuccess(configuration: LevelPlayConfiguration) {
            // Logs only the ad quality flag from the returned configuration.
            LogUtil.instance.debug("PBL", "onInitSuccess  " + configuration.isAdQualityEnabled)
        }
    }

    /**
     * 直接执行后续回调
     */
    fun runAfterAds(
        currentActivity: Activity,
        loadAdsBefore: () -> Unit,
        loadAdsBack: () -> Unit,
        callbackNext: () -> Unit
    ) {
        // Runs callbackNext synchronously on the caller's thread before this function returns.
        callbackNext()
    }


    /**
     * 获取插屏广告id
     */
    fun getInterstitialUnitId(context: Context): String {
        // Tested in order Indonesia, Vietnam, Thailand, Brazil; the first country that matches
        // decides the id.
        if (InputValidator.instance.isIndonesiaApp(context)) {
            return "YOUR_APP_KEY_1"
        } else if (InputValidator.instance.isVietnamApp(context)) {
            return "YOUR_AD_UNIT_ID_1"
        } else if (InputValidator.instance.isThailandApp(context)) {
            return "YOUR_AD_UNIT_ID_2"
        } else if (InputValidator.instance.isBrazilApp(context)) {
            return "YOUR_AD_UNIT_ID_3"
        } else {
            return "ca-app-pub-3940256099942544/2247696110"
        }
    }

    /**
     * 获取激励广告id
     */
    fun getRewardedUnitId(context: Context): String {
        // Tested in order Vietnam, Thailand, Brazil; any other build, Indonesia included, gets the
        // final id.
        if (InputValidator.instance.isVietnamApp(context)) {
            return "YOUR_AD_UNIT_ID_4"
        } else if (InputValidator.instance.isThailandApp(context)) {
            return "YOUR_AD_UNIT_ID_5"
        } else if (InputValidator.instance.isBrazilApp(context)) {
            return "YOUR_AD_UNIT_ID_6"
        } else {
            return "ca-app-pub-3940256099942544/9257395921"
        }
    }

    /**
     * 获取横幅广告id
     */
    fun getBannerId(context: Context): String {
        // Tested in order Indonesia, Vietnam, Thailand; a Brazil build falls through to the final
        // id.
        if (InputValidator.instance.isIndonesiaApp(context)) {
            return "YOUR_APP_ID_1"
        } else if (InputValidator.instance.isVietnamApp(context)) {
            return "YOUR_APP_ID_2"
        } else if (InputValidator.instance.isThailandApp(context)) {
            return "YOUR_APP_ID_3"
        } else {
            return "YOUR_APP_ID_4"
        }
    }

    /**
     * 获取Analytics应用id
     */
    fun getAnalyticsAppId(context: Context): String {
        // Every country checked here has its own id, and any build that matches none of them gets
        // the final one.
        if (InputValidator.instance.isIndonesiaApp(context)) {
            return "YOUR_ANALYTICS_ID_1"
        } else if (InputValidator.instance.isVietnamApp(context)) {
            return "YOUR_ANALYTICS_ID_2"
        } else if (InputValidator.instance.isThailandApp(context)) {
            return "YOUR_ANALYTICS_ID_3"
        } else if (InputValidator.instance.isBrazilApp(context)) {
            return "YOUR_ANALYTICS_ID_4"
        } else {
            return "YOUR_ANALYTICS_ID_5"
        }
    }


}
