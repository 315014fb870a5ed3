/*
 * Keeps at most one AdMob rewarded ad in a single shared manager, loads it on request and shows it
 * while passing its lifecycle to the caller as integer event codes. loadRewardedAd fills
 * rewardedAd and reports success or the load error code. showRewardedVideo attaches a full-screen
 * callback and a reward listener, and that callback clears rewardedAd when the ad is dismissed or
 * fails to show, so the next load call fetches a fresh ad. Show callers receive 0 showed, 1 failed
 * to show, 2 dismissed, 3 clicked, 4 impression and 5 reward earned.
 */
package com.quamedex.ads.manager

import android.app.Activity
import android.content.Context
import android.util.Log
import com.quamedex.entity.RewardVideoParam
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.manager.LogUtil
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions

class AdMobRewardManager {
    /**
     * Non-null from a successful load until the ad is dismissed, fails to show, or release is
     * called.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * True only between the start of a load request and its success or failure callback.
     */
    private var isLoading = false
    private var placeholder = ""

    companion object {
        /**
         * The holder object is initialised on first access, so every call returns the same manager
         * and all callers share its loaded ad.
         */
        fun getInstance(): AdMobRewardManager = InstanceHolder.getManager()
    }

    fun getIsLoading(): Boolean {
        return isLoading
    }

    /**
     * If an ad is already held, no request is made and callback is never invoked. Otherwise
     * callback gets (true, -1) when the ad loads or (false, the SDK error code) when it fails.
     */
    fun loadRewardedAd(
        context: Context,
        accountSetId: String,
        adUnitId: String,
        callback: (isSuccess: Boolean, reason: Int) -> Unit
    ) {
        val userId = getUserCache().string("user_id", "")

        // The load callback captures this JSON and later sends it as server-side verification
        // custom data.
        val rewardVideoParam = RewardVideoParam(userId,ApiClientConfig.deviceId ,accountSetId)
        val customData = GsonUtils.toJson(rewardVideoParam)
        LogUtil.info("ROIEE"," loadRewardedAd  -->>   customData ->$customData")
        if (rewardedAd == null) {
            isLoading = true
            LogUtil.info("ROIEE"," loadRewardedAd  -->>   isLoading ->$isLoading")
            val request = AdRequest.Builder().build()
            RewardedAd.load(
                context,
                adUnitId,
                request,
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(reward: RewardedAd) {
                        LogUtil.info("ROIEE"," onAdLoaded  -->>   reward ->$reward")
                        LogUtil.info("ROIEE"," onAdLoaded  -->>   callback ->${callback.toString()}")
                        rewardedAd = reward
                        callback.invoke(true, -1)
                        isLoading = false
                        // Verification options are attached only after the caller has been
                        // notified, using the user id read again from the cache at this point.
                        val options = ServerSideVerificationOptions.Builder()
                            .setCustomData(customData)
                            .setUserId(getUserCache().string("user_id", ""))
                            .build()
                        reward.setServerSideVerificationOptions(options)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Handle the error.
                        rewardedAd = null
                        isLoading = false
                        callback.invoke(false, loadAdError.code)
                        LogUtil.info("ROIEE"," onAdFailedToLoad  -->>   loadAdError ->$loadAdError")
                    }
                },
            )
        }
    }

    /**
     * Dropping the held ad lets the next loadRewardedAd call issue a new request.
     */
    fun release() {
        rewardedAd = null
    }

    fun showRewardedVideo(
        activity: Activity,
        callback: (event: Int) -> Unit,
    ) {
        // With no loaded ad the call returns without invoking callback, so the caller receives no
        // event at all.
        if (rewardedAd == null) {
            return
        }
        LogUtil.info("ROIEE"," showRewardedVideo  -->>  ")

        // The callback object gets this manager so that dismissal or a show failure can clear the
        // held ad.
        rewardedAd!!.fullScreenContentCallback = RewardedFullScreenCallback(callback, this)
        rewardedAd!!.show(activity) { rewardItem -> onRewardEarned(callback, rewardItem) }
    }

    private fun onRewardEarned(
        callback: (event: Int) -> Unit,
        rewardItem: RewardItem,
    ) {
        Log.d("TAG", "The user earned the reward.")
        // Amount and type are only logged; the caller only receives code 5.
        val rewardAmount = rewardItem.amount
        val rewardType = rewardItem.type
        callback.invoke(5)
        LogUtil.info("ROIEE","The user earned the reward. rewardAmount -> $rewardAmount   rewardType -> $rewardType")

    }

    /**
     * As a nested class it can reset the outer manager's private rewardedAd directly.
     */
    private class RewardedFullScreenCallback(
        private val callback: (event: Int) -> Unit,
        private val manager: AdMobRewardManager,
    ) : FullScreenContentCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
            LogUtil.info("ROIEE"," onAdClicked  -->>  ")
            callback.invoke(3)
        }

        override fun onAdDismissedFullScreenContent() {
            LogUtil.info("ROIEE"," onAdDismissedFullScreenContent  -->>  ")
            manager.rewardedAd = null
            callback.invoke(2)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            manager.rewardedAd = null
            LogUtil.info("ROIEE"," onAdFailedToShowFullScreenContent  -->>  ")
            callback.invoke(1)
        }

        override fun onAdImpression() {
            super.onAdImpression()
            LogUtil.info("ROIEE"," onAdImpression  -->>  ")
            callback.invoke(4)
        }

        override fun onAdShowedFullScreenContent() {
            LogUtil.info("ROIEE"," onAdShowedFullScreenContent  -->>  ")
            callback.invoke(0)

        }
    }

    private object InstanceHolder {
        private val manager = AdMobRewardManager()

        fun getManager(): AdMobRewardManager = manager
    }
}
