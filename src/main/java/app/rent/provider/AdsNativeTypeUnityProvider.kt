/*
 * Shows a Unity Ads banner as list row type 11. Each bind creates a new BannerView for the current
 * Activity and starts its load. It then removes and destroys any banner that earlier binds left in
 * the row's container and adds the new one. Load and click results reach a listener that only logs
 * them.
 */
package app.rent.provider

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.modulerent.R
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

class AdsNativeTypeUnityProvider: BaseItemProvider<Result>() {
    private var tag = "AdsNativeTypeUnityProvider"

    override val layoutId: Int
        get() = R.layout.ads_item_native_type_unity

    override val itemViewType: Int
        get() = 11

    /** 创建 UnityBannerAd 监听对象 */
    class UnityBannerListener: BannerView.IListener {

        override fun onBannerLoaded(bannerAdView: BannerView?) {
            Log.d("PBL", "onBannerLoaded: ")
        }

        override fun onBannerClick(bannerView: BannerView?) {
            Log.d("PBL", "onBannerClick: ")
        }

        /**
         * Logs both the view and the error message; the ?. call yields null in the message when no
         * error info is given.
         */
        override fun onBannerFailedToLoad(bannerAdView: BannerView?, errorInfo: BannerErrorInfo?) {

            Log.d("PBL", "onBannerFailedToLoad: bannerAdView $bannerAdView ")
            Log.d("PBL", "onBannerFailedToLoad: errorInfo ${errorInfo?.errorMessage}")
        }

        override fun onBannerLeftApplication(bannerView: BannerView?) {

            Log.d("PBL", "onBannerLeftApplication: bannerView $bannerView ")
        }

        override fun onBannerShown(bannerAdView: BannerView?) {
            Log.d("PBL", "onBannerShown: ")
        }

    }

    override fun convert(helper: BaseViewHolder, data: Result) {
        bindUnityBanner(helper, data)
    }

    fun bindUnityBanner(holder: BaseViewHolder, item: Result){
        // The cast requires the row to be inflated with an Activity context, because BannerView is
        // built from an Activity.
        val activity: Activity = holder.itemView.context as Activity
        val bannerSize = UnityBannerSize(475, 150)
        // Banner_Android is the placement id passed to the SDK, and the requested size is 475 by
        // 150.
        val bannerView = BannerView(activity, "Banner_Android", bannerSize)
        bannerView.listener = UnityBannerListener()
        // Loading starts before the view is attached, and its outcome arrives through the listener
        // set above.
        bannerView.load()
        val childView = holder.getView<ViewGroup>(R.id.layout_root_ads_unity)
        // Walks the children from last to first, so removing one does not shift the indices still
        // to visit: with 3 children it checks 2, then 1, then 0. Only BannerView children are
        // removed and destroyed; other children stay.
        for (i in childView.childCount - 1 downTo 0) {
            val old = childView.getChildAt(i)
            if (old is BannerView) {
                childView.removeView(old)
                old.destroy()
            }
        }
        childView.addView(bannerView)
    }
}
