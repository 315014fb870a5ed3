/*
 * Keeps a stack of preloaded Pangle rewarded ads and shows the most recently loaded one, refilling
 * the stack when it runs low. initRewardedAdList starts adLoadCount loads on the main dispatcher
 * and pushes each ad that arrives. showAd starts a refill when one ad or none is held, then either
 * pops and shows an ad or reports that none is available. The interaction listener turns ad events
 * into codes 0 showed, 1 reward failed, 2 dismissed, 3 clicked and 5 reward earned, and showAd
 * adds 32 for an empty stack and 48 when a refill completes.
 */
package com.quamedex.ads.manager

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.quamedex.libcommon.manager.LogUtil
import com.quamedex.libcommon.utils.InputValidator
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AppOpenPageleSdkListManager {
    private const val TAG = "PAGSdk-Manager"
    private const val minAdCount = 1
    private val adLoadCount = 2
    /**
     * Shared by every load and show; the ad pushed last is the one shown first.
     */
    private val rewardedAds = Stack<PAGRewardedAd>()


    class RewardedAdInteractionListener(private val callback: (Int) -> Unit) : PAGRewardedAdInteractionListener {
        override fun onAdShowed() {
            LogUtil.info(TAG, " onAdShowed ")
            callback.invoke(0)
        }

        override fun onAdClicked() {
            LogUtil.info(TAG, " onAdClicked ")
            callback.invoke(3)

        }

        override fun onUserEarnedReward(rewardItem: PAGRewardItem) {
            val rewardAmount = rewardItem.rewardAmount
            val rewardName = rewardItem.rewardName
            callback.invoke(5)
            LogUtil.info(
                TAG,
                "onUserEarnedReward--> rewardAmount -> $rewardAmount   rewardName -> $rewardName"
            )
        }


        override fun onAdDismissed() {
            LogUtil.info(TAG, " onAdDismissed ")
            callback.invoke(2)
        }

        override fun onUserEarnedRewardFail(code: Int, message: String?) {
            LogUtil.info(TAG, " onUserEarnedRewardFail code -> $code   message -> $message")
            callback.invoke(1)
        }

    }

    /**
     * The checks run in order, so the first matching regional check picks the placement id, and
     * the last id is the fallback.
     */
    private fun getAdUnitId(context: Context): String {
        val inputValidator = InputValidator.instance
        return when {
            inputValidator.isIndonesiaApp(context) -> "<placement-id-1>"
            inputValidator.isVietnamApp(context) -> "<placement-id-2>"
            inputValidator.isThailandApp(context) -> "<placement-id-3>"
            else -> "<placement-id-4>"
        }
    }

    private fun showRewardedAd(activity: Activity, callback: (Int) -> Unit) {
        // pop throws on an empty stack; showAd returns before this call whenever the stack is
        // empty.
        val rewardedAd = rewardedAds.pop()
        LogUtil.info("ROIEE", "rewardedAd -> ${rewardedAd?.hashCode() ?: 0}")
        rewardedAd?.setAdInteractionListener(RewardedAdInteractionListener(callback))

        rewardedAd?.show(activity)
    }

    /**
     * Starts adLoadCount (2) loads. Each one that succeeds is pushed. callbackSuccess fires when
     * the load with the last index ends, if it succeeded or an ad is held all the same.
     */
    fun initRewardedAdList(context: Context, callbackSuccess: (() -> Unit)?) {
        LogUtil.info(TAG, "PAGSdk initSuccess ${PAGSdk.isInitSuccess()} ")
        GlobalScope.launch(Dispatchers.Main) {
            for (i in 0 until adLoadCount) {
                val request = PAGRewardedRequest()
                PAGRewardedAd.loadAd(getAdUnitId(context), request, object : PAGRewardedAdLoadListener {
                    override fun onAdLoaded(pagRewardedAd: PAGRewardedAd) {
                        LogUtil.info(TAG, "onAdLoaded pagRewardedAd===${pagRewardedAd.hashCode()} ")

                        rewardedAds.push(pagRewardedAd)


                        // Each listener captures its own loop index, so only the load started last
                        // can fire callbackSuccess. If that load ends before the earlier one, the
                        // earlier ad is still pushed when it arrives.
                        if (i == adLoadCount - 1) {
                            callbackSuccess?.invoke()
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        LogUtil.info(TAG, "onError code===$code  message====$message ")
                        if (i == adLoadCount - 1 && rewardedAds.isNotEmpty()) {
                            callbackSuccess?.invoke()
                        }
                    }

                })
            }
        }
    }

    /**
     * 展示广告方法
     */
    fun showAd(activity: Activity, callback: (Int) -> Unit) {
        // With minAdCount 1, holding one ad starts a refill and still shows that ad. Holding none
        // starts a refill, sends 32 at once, and may later send 48 to the same callback when the
        // refill's last load ends.
        if (rewardedAds.size <= minAdCount) {
            initRewardedAdList(activity) {
                callback.invoke(48)
            }
        }
        if (rewardedAds.isEmpty()) {
            callback.invoke(32)
            return
        }
        showRewardedAd(activity, callback)
    }
}
