/*
 * Keeps a last-in, first-out pool of preloaded AdMob rewarded ads and shows them, reporting every
 * stage through one callback as an Int code. initRewardedAdList starts slotTotal loads on the main
 * dispatcher, and each successful load attaches server-side verification data and pushes the ad
 * onto the pool. showOrLoadRewardedAd pops the newest ad and starts a refill whenever the pool
 * holds minStackSize or fewer. The codes are 0 shown, 1 failed to show, 2 dismissed, 3 clicked, 4
 * impression, 5 reward earned, 32 no ad to show and 48 a refill finished with an ad held.
 */
package com.quamedex.ads.manager

import android.app.Activity
import android.content.Context
import com.quamedex.entity.RewardVideoParam
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.manager.LogUtil
import com.quamedex.libcommon.utils.InputValidator
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import java.util.Stack
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 广告管理器管理类
 */
object AppOpenAdListManager {

    /**
     * These are loaded ads waiting to be shown; each ad leaves the stack when popped, so none is
     * shown twice from here.
     */
    private var adStack = Stack<RewardedAd>()
    private val minStackSize = 1
    private val slotTotal = 2

    /**
     * Picks the ad unit by running the region checks in order; an app that matches none falls back
     * to the same unit as the first branch.
     */
    private fun pickAdUnitId(context: Context): String {
        return when {
            //印尼
            InputValidator.isIndonesiaApp(context) -> {
                "ADMOB_REWARDED_AD_UNIT_ID_1"
            }
            //越南
            InputValidator.isVietnamApp(context) -> {
                "ADMOB_REWARDED_AD_UNIT_ID_2"
            }
            //泰国
            InputValidator.isThailandApp(context) -> {
                "ADMOB_REWARDED_AD_UNIT_ID_3"
            }
            else -> {
                "ADMOB_REWARDED_AD_UNIT_ID_1"
            }
        }
    }


    /**
     * The millisecond timestamp makes each load's set id distinct, unless two ads load in the same
     * millisecond.
     */
    private fun generateSetId(): String {
        return "setId_home_look_video_${System.currentTimeMillis()}"
    }

    private fun requestRewardedAd(
        context: Context,
        onLoaded: (() -> Unit)?
    ) {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            pickAdUnitId(context),
            adRequest,
            RewardedLoadCallback(onLoaded)
        )
    }

    private fun showRewardedAd(
        activity: Activity,
        callback: (any: Any) -> Unit
    ) {
        // pop throws on an empty stack, so callers must check first, as showOrLoadRewardedAd does.
        var rewardedAd: RewardedAd? = adStack.pop()
        LogUtil.debug("ROIEE", "rewardedAd -> ${rewardedAd.hashCode()}")
        // The content callback is set before show so that the shown, impression, click and dismiss
        // events reach the caller.
        rewardedAd?.fullScreenContentCallback =
            FullScreenCallback(callback, Ref.ObjectRef<RewardedAd?>().apply {
                element = rewardedAd
            })
        rewardedAd?.show(activity) { rewardItem ->
            //用户获得奖励
            val rewardAmount = rewardItem.amount
            val rewardType = rewardItem.type
            // Code 5 goes to the same callback as the full-screen events, so for one ad the caller
            // may receive it together with 0, 4 and 2.
            callback.invoke(5)

            LogUtil.debug(
                "ROIEE",
                "The user earned the reward. rewardAmount -> ${rewardAmount}   rewardType -> ${rewardType}"
            )
        }
    }

    private class RewardedLoadCallback(val onLoaded: (() -> Unit)?) : RewardedAdLoadCallback() {
        override fun onAdLoaded(reward: RewardedAd) {
            LogUtil.debug("ROIEE", " onAdLoaded  -->>   reward ->$reward")
            // The custom data and the user id travel with the ad for server-side reward
            // verification; a missing user id becomes an empty string.
            val customData = GsonUtils.toJson(
                RewardVideoParam(
                    userId = getUserCache().string("user_id", ""),
                    userIp = ApiClientConfig.deviceInfo.userIp,
                    setId = generateSetId()
                )
            );
            val options =
                ServerSideVerificationOptions.Builder()
                    .setCustomData(customData)
                    .setUserId(getUserCache().string("user_id", ""))
                    .build()
            reward.setServerSideVerificationOptions(options)
            adStack.push(reward)
            onLoaded?.invoke()

        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            // A failed load pushes nothing; it still calls onLoaded while an ad is held, so a
            // waiting refill callback fires when there is an ad to show.
            LogUtil.debug("ROIEE", " onAdFailedToLoad  -->>   loadAdError ->$loadAdError")
            if (adStack.isNotEmpty()) onLoaded?.invoke()

        }

    }

    private class FullScreenCallback(
        private val callback: (any: Any) -> Unit,
        private val ref: Ref.ObjectRef<RewardedAd?>
    ) : FullScreenContentCallback() {

        override fun onAdClicked() {
            super.onAdClicked()
            LogUtil.debug("ROIEE", " onAdClicked  -->>  ")
            callback.invoke(3)
        }

        override fun onAdShowedFullScreenContent() {
            LogUtil.debug("ROIEE", " onAdShowedFullScreenContent  -->>  ")
            callback.invoke(0)
        }

        override fun onAdDismissedFullScreenContent() {
            LogUtil.debug("ROIEE", " onAdDismissedFullScreenContent  -->>  ")
            // The ad is already off the stack, so clearing this reference drops the last hold this
            // object had on it.
            ref.element = null
            callback.invoke(2)

        }

        override fun onAdImpression() {
            super.onAdImpression()
            LogUtil.debug("ROIEE", " onAdImpression  -->>  ")
            callback.invoke(4)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            ref.element = null
            callback.invoke(1)
        }

    }


    fun initRewardedAdList(
        context: Context,
        callbackSuccess: (() -> Unit)?,
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            for (i in 0 until slotTotal) {
                requestRewardedAd(
                    context,
                ) {
                    // Fires when load number slotTotal - 1 ends with an ad held, not when all loads
                    // finish. Loads may complete in any order.
                    if (i == slotTotal - 1) {
                        callbackSuccess?.invoke()
                    }

                }
            }

        }
    }


    /**
     * 显示 奖励广告
     * 如果当前栈内没有广告数据，则重新拉取，
     */
    fun showOrLoadRewardedAd(
        activity: Activity,
        callback: (any: Any) -> Unit
    ) {
        //1.重新拉取   当池子里小于等于1的时候，就拉去2个，免得断
        if (adStack.size <= minStackSize) {
            // The loads finish asynchronously, so the check below still sees the current pool.
            // With one ad held, the refill starts and that ad is shown now; with none, 32 is sent
            // now and 48 follows once the refill holds an ad.
            initRewardedAdList(
                activity
            ) {
                callback.invoke(48)
            }
        }

        //检查是否有广告
        if (adStack.isEmpty()) {
            callback.invoke(32)
            return
        }
        showRewardedAd(activity, callback)

    }
}
