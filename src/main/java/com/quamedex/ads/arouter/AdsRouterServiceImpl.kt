/*
 * Exposes the ads module through the AdsRouterService interface, registered with ARouter under the
 * path on the class, and forwards each call to an ad manager or to the continue-watching dialog.
 * Reward list work takes two steps that read the same cached int "ads_motivate_key", with 2 as the
 * default: requestRewardList preloads with the chosen manager and showRewardList shows with it.
 * Both therefore pick the same manager only while that value stays unchanged between the calls.
 * Any value other than 1, 2 or 3 makes both methods do nothing, and their callbacks are never
 * called.
 */
package com.quamedex.ads.arouter

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.ads.dialog.ContinueSawVideoDialog
import com.quamedex.ads.manager.AdMobRewardManager
import com.quamedex.ads.manager.AppOpenAdListManager
import com.quamedex.ads.manager.AppOpenPageleSdkListManager
import com.quamedex.ads.manager.AppOpenUnityAdsManager
import com.quamedex.libbase.cache.getAppCache
import com.quamedex.modulecommonex.ads.AdsRouterService

@Route(path = "/ads/provider_service")
class AdsRouterServiceImpl : AdsRouterService {
    override fun init(context: Context?) {

    }

    /**
     * cb receives true when the user taps continue and false when they give up, as
     * ContinueSawVideoDialog reports them.
     */
    override fun showContinueSawVideoDialog(
        fm: FragmentManager,
        videoNum: Int,
        cb: (any: Any) -> Unit
    ) {
        val dialog = ContinueSawVideoDialog.newInstance(videoNum, cb)
        if (!dialog.isCurrentlyVisible()) {
            dialog.showWithTimestampTag(fm)
        }
    }

    /**
     * 加载可显示奖励广告   admob
     * [activity] 上下文环境
     * [callback] 回调
     */
    override fun showRewardedVideo(
        activity: Activity,
        callback: (any: Any) -> Unit
    ) {
        AdMobRewardManager.getInstance().showRewardedVideo(activity, callback)
    }

    /**
     *  是否正在加载广告
     **/
    override fun isLoadingShowRewardVideo(): Boolean {
        return AdMobRewardManager.getInstance().getIsLoading()
    }

    override fun release() {
        AdMobRewardManager.getInstance().release()
    }

    override fun loadRewardedVideo(
        context: Context,
        setId: String,
        adUnitId: String,
        callback: (status: Boolean, any: Any) -> Unit
    ) {
        AdMobRewardManager.getInstance().loadRewardedAd(context, setId, adUnitId, callback)
    }


    override fun requestRewardList(
        activity: Activity,
        onCallBackSuccess: (any: Any) -> Unit,
    ) {
        // Key 1 uses AppOpenAdListManager, 2 uses AppOpenPageleSdkListManager and 3 uses
        // AppOpenUnityAdsManager; every success path reports plain true, so the caller cannot tell
        // which provider loaded.
        when (getAppCache().int("ads_motivate_key", 2)) {
            1 -> {
                //1 = admob_list
                AppOpenAdListManager.initRewardedAdList(
                    activity,
                ) {
                    onCallBackSuccess.invoke(true)
                }
            }

            2 -> {
                AppOpenPageleSdkListManager.initRewardedAdList(activity) {
                    onCallBackSuccess.invoke(true)
                }
            }

            3 -> {
                AppOpenUnityAdsManager.loadUnityAds(activity) {
                    onCallBackSuccess.invoke(true)
                }
            }
        }
    }

    override fun showRewardList(
        activity: Activity,
        callback: (combineAll: Any) -> Unit,
    ) {
        //默认展示pglSdk
        when (getAppCache().int("ads_motivate_key", 2)) {
            // For key 1 the callback receives the Int event codes of AppOpenAdListManager, for
            // example 32 when no ad is held or 5 when a reward is earned.
            1 -> {
                //1 = admob_list
                AppOpenAdListManager.showOrLoadRewardedAd(
                    activity,
                    callback
                )
            }

            2 -> {
                AppOpenPageleSdkListManager.showAd(
                    activity,
                    callback
                )
            }

            3 -> {
                AppOpenUnityAdsManager.showUnityAds(
                    activity,
                    callback
                )
            }
        }

    }
}
