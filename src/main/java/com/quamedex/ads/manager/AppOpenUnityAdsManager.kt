/*
 * Shows IronSource LevelPlay rewarded videos and passes their events to the caller as the integer
 * codes the other ad managers also use. No loading happens here. loadUnityAds only logs and calls
 * back at once, and showUnityAds checks availability at show time before it shows or fails.
 */
package com.quamedex.ads.manager

import android.app.Activity
import android.util.Log
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener

object AppOpenUnityAdsManager {
    private val TAG = "AppOpenUnityAdsManager"

    fun loadUnityAds(activity: Activity, callback: (() -> Unit)?) {
        Log.d(TAG, "loadUnityAds: ")
        // No ad request is made; callback runs synchronously before this method returns.
        callback?.invoke()
    }

    /**
     * Each call replaces the global listener, so an earlier caller's callback stops receiving
     * events. If no video is available, callback receives code 1.
     */
    fun showUnityAds(activity: Activity, callback: (Int) -> Unit) {
        Log.d(TAG, "showUnityAds: ")
        val unityRewardListener = UnityRewardListener(callback)
        IronSource.setLevelPlayRewardedVideoListener(unityRewardListener)
        val available = IronSource.isRewardedVideoAvailable()
        Log.d(TAG, "available:$available ")
        if (available) {
            IronSource.showRewardedVideo()
        } else {
            callback.invoke(1)
        }

    }

    /**
     * Codes: 0 opened, 3 clicked, 1 show failed, 2 closed, 5 reward earned.
     */
    class UnityRewardListener(private val callback: (Int) -> Unit) : LevelPlayRewardedVideoListener {
        /**
         * Availability changes are only logged and send no code, because showUnityAds checks
         * isRewardedVideoAvailable itself when asked to show.
         */
        override fun onAdAvailable(adInfo: AdInfo?) {
            Log.d(TAG, "onAdAvailable: adInfo===>$adInfo")

        }

        override fun onAdClicked(placement: Placement?, adInfo: AdInfo?) {
            callback.invoke(3)
            Log.d(TAG, "onAdClicked:  placement===>$placement  adInfo===>$adInfo")

        }

        override fun onAdClosed(adInfo: AdInfo?) {
            callback.invoke(2)
            Log.d(TAG, "onAdClosed: adInfo===>$adInfo")
        }

        override fun onAdOpened(adInfo: AdInfo?) {
            callback.invoke(0)
            Log.d(TAG, "onAdOpened:  adInfo===>$adInfo")
        }

        override fun onAdRewarded(placement: Placement?, adInfo: AdInfo?) {
            callback.invoke(5)
            Log.d(
                TAG,
                "onAdRewarded:  placement===>$placement" + "  adInfo===>$adInfo"
            )
        }

        override fun onAdShowFailed(ironSourceError: IronSourceError?, adInfo: AdInfo?) {
            callback.invoke(1)
            Log.d(
                TAG,
                "onAdShowFailed: ===>adInfo $adInfo" + "   ironSourceError===>$ironSourceError"
            )
        }

        /**
         * Like onAdAvailable, this sends nothing to the callback.
         */
        override fun onAdUnavailable() {
            Log.d(TAG, "onAdUnavailable: ")
        }

    }
}
