package com.quamedex.modulecommonex.ads

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 广告模块对外服务（"/ads/provider_service"）
 */
interface AdsRouterService : IProvider {
    fun showContinueSawVideoDialog(fm: FragmentManager, videoNum: Int, cb: (any: Any) -> Unit)

    fun showRewardedVideo(activity: Activity, callback: (any: Any) -> Unit)

    fun isLoadingShowRewardVideo(): Boolean

    fun release()

    fun loadRewardedVideo(context: Context, setId: String, adUnitId: String, callback: (status: Boolean, any: Any) -> Unit)

    fun requestRewardList(activity: Activity, onCallBackSuccess: (any: Any) -> Unit)

    fun showRewardList(activity: Activity, callback: (combineAll: Any) -> Unit)
}
