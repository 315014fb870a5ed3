/*
 * Shows one status-filtered tab of sale orders in a paged RecyclerView, loading pages through
 * OrderPageSliceVM and rendering each result that arrives on its saleLiveData. Becoming visible
 * restarts the first page and starts browse-duration tracking; becoming invisible reports the
 * duration and the screens scrolled. A first-page result either replaces the list or swaps in an
 * empty or network-error widget, while later pages append and move the load-more state. Cached
 * config may add one native or banner ad per adapter as a footer, guarded by adsRequested. Item
 * clicks log an analytics event and route to the sale detail screen.
 */
package com.quamedex.moduleorder.ui.center.sale

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.extension.ImageLoadExt
import com.quamedex.libcommon.manager.LogUtil
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.tracking.RVItemBrowseUtil
import com.quamedex.libcommon.tracking.browseAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.ClickUtils
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.SaleOrderPageSliceAdapter
import com.quamedex.moduleorder.databinding.FragmentSaleOrderListBinding
import com.quamedex.moduleorder.databinding.ViewAdsAdmobBannerBinding
import com.quamedex.moduleorder.databinding.ViewAdsBannerBinding
import com.quamedex.moduleorder.databinding.ViewAdsBannerUnityBinding
import com.quamedex.moduleorder.ui.center.OrderPageSliceVM
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.tools.ToastUtils
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import app.ads.AdsHelper
import app.nav.AppNavigation
import app.nav.HomeTabRoute
import router.RouterHelper
import draratia.dp2pxCeil
import draratia.getColorCompat
import draratia.getStringCompat
import draratia.lazyFragmentString

/**
 * Instances are meant to come from newInstance, which puts the status into the arguments that
 * orderStatus reads.
 */
class OrderSaleTabPageSlice : QuameDexAppFragment<OrderPageSliceVM, FragmentSaleOrderListBinding>() {

    private lateinit var orderPageSliceAdapter: SaleOrderPageSliceAdapter
    /**
     * Read lazily from the "order_status" argument. It filters bus events, keys the duration
     * tracking and is sent with analytics.
     */
    private val orderStatus: String by lazyFragmentString("order_status")
    /**
     * Both spacings are computed on first use inside the item decoration, when a context is
     * already available, and then kept as whole pixels.
     */
    private val verticalSpacing by lazy {
        getFragmentContext().dp2pxCeil(8f)
    }

    private val horizontalSpacing by lazy {
        getFragmentContext().dp2pxCeil(12f)
    }
    // Retries the first page once when it comes back offline or empty
    private var retryCount = 0
    /**
     * Created in initView; onInvisible reads it, so initView must have run before the tab is first
     * hidden.
     */
    private lateinit var rvItemBrowseUtil: RVItemBrowseUtil
    // Set once an ad has been requested for the current adapter
    private var adsRequested = false
    /**
     * attachToParent is false because the fragment machinery attaches the returned root itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSaleOrderListBinding {
        return FragmentSaleOrderListBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.saleOrderRV.layoutManager = LinearLayoutManager(
            getFragmentContext()
        )
        // Each item gets half the vertical spacing above and below, so two neighbours are one full
        // spacing apart. The first item gets a full spacing on top. Example: if 8dp comes to 12px,
        // the first item's top is 12px and each gap is 6 + 6 = 12px. Odd pixel values lose one
        // pixel to integer division.
        binding.saleOrderRV.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = verticalSpacing
                } else {
                    outRect.top = verticalSpacing / 2
                }
                outRect.left = horizontalSpacing
                outRect.right = horizontalSpacing
                outRect.bottom = verticalSpacing / 2
            }
        })
        // initListener reaches loadMoreModule through this lateinit adapter, so initView has to
        // run before initListener.
        orderPageSliceAdapter = SaleOrderPageSliceAdapter()
        binding.saleOrderRV.adapter = orderPageSliceAdapter
        rvItemBrowseUtil = RVItemBrowseUtil(binding.saleOrderRV)
        rvItemBrowseUtil.start()
        // Cleared for each new adapter so that a recreated view can request its own footer ad.
        adsRequested = false
        loadAdsByConfig()
    }


    override fun initListener() {
        // Pull-to-refresh reloads from the first page with the loading dialog and requests an ad
        // by pangle_open_key and ads_message_key only if none has been requested yet.
        binding.refreshLayout.setRefreshListener {
            loadData(false, true)
            loadAdsByConfig()
        }
        // reset is false here, so paging continues from the view model's current position instead
        // of restarting at the first page.
        orderPageSliceAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData(false, false, false)
        }
        // Only the tabs whose status is empty, "0" or "1" reload after this event; the Boolean
        // payload is never read.
        LiveEventBus.get("order_refresh_after_complaint", Boolean::class.java)
            .observe(this) {
                if (listOf("", "0", "1").contains(orderStatus))
                    loadData(false, true)
            }


        // Reloads with refresh=true, but only when a user token is cached and the event names this
        // tab's status.
        LiveEventBus.get("order_refresh_for_status", String::class.java)
            .observe(viewLifecycleOwner) {
                if (userCache.string("user_token").isNotEmpty() && it == orderStatus)
                    loadData(true, true)
            }

        // A null value is ignored. isFirstPage decides between replacing the whole list and
        // appending to it.
        viewModel.saleLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (it.isFirstPage) {
                binding.refreshLayout.finishRefresh()
                // Offline on the first page: the list is cleared, the network-error widget
                // replaces it, a toast is shown, and one reload may follow.
                if (it.loadState == DataLoadState.NO_NETWORK) {
                    orderPageSliceAdapter.setList(null)
                    orderPageSliceAdapter.setEmptyView(createNetworkErrorWidget())
                    ToastUtils.s(
                        getFragmentContext(),
                        getText(R.string.str_here_no_network_please_check).toString()
                    )
                    if (retryCount == 0) {
                        retryCount++
                        loadData(false, true)
                    }
                } else {
                    // Nulls are dropped before the emptiness check. A non-empty page resets
                    // retryCount, so a later empty or offline first page can retry once again.
                    // Trace: retryCount 0 with an empty page gives count 1 and a reload; if that
                    // reload is also empty, only the empty widget stays.
                    it.data?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let { list ->
                        retryCount = 0
                        orderPageSliceAdapter.setList(list)
                        binding.saleOrderRV.scrollToPosition(0)
                    } ?: run {
                        orderPageSliceAdapter.setList(null)
                        orderPageSliceAdapter.setEmptyView(createEmptyDataWidget())
                        if (retryCount == 0) {
                            retryCount++
                            loadData(false, true)
                        }
                    }
                }
            } else {
                // States other than these three leave the load-more footer as it is.
                when (it.loadState) {
                    DataLoadState.SUCCESS -> orderPageSliceAdapter.loadMoreModule.loadMoreComplete()
                    DataLoadState.FAIL -> orderPageSliceAdapter.loadMoreModule.loadMoreFail()
                    DataLoadState.NO_MORE -> orderPageSliceAdapter.loadMoreModule.loadMoreEnd()

                    else -> {}
                }
                // Items are appended whatever the load state is, as long as some non-null entry
                // remains.
                it.data?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let { list ->
                    orderPageSliceAdapter.addData(
                        list
                    )
                }
            }
        }
        // Throttled taps are dropped. A position outside the current data, such as a stale one,
        // only refreshes the adapter.
        orderPageSliceAdapter.setOnItemClickListener { adapter, _, position ->
            if (ClickUtils.isThrottled())
                return@setOnItemClickListener
            if (!(position >= 0 && position < orderPageSliceAdapter.data.size)) {
                adapter.notifyDataSetChanged()
                return@setOnItemClickListener
            }
            // A null orderSaleId or accountSeatId becomes "" in both the analytics map and the
            // route extras.
            orderPageSliceAdapter.data?.let { data ->
                val item = data[position]
                val orderId = item.orderSaleId
                val goodsId = item.accountSeatId
                clickAnalytics(
                    JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER,
                    JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                    mapOf(
                        "click_element" to "售卖订单列表",
                        "orderId" to (orderId ?: "")
                    )
                )
                RouterHelper.getInstance()
                    .build("/order/sale_detail")
                    .withString("id", orderId ?: "")
                    .withString("goodsId", goodsId ?: "")
                    .navigation()
            }
        }
    }


    /**
     * With reset true, paging restarts at the first page before the request. Only the load-more
     * listener passes false. The other two flags go to loadSaleList unchanged.
     */
    private fun loadData(
        refresh: Boolean,
        isShowLoadingDialog: Boolean,
        reset: Boolean = true
    ) {
        if (reset)
            viewModel.resetSalePaging()
        viewModel.loadSaleList(getFragmentContext(), refresh, isShowLoadingDialog)
    }

    /**
     * Every time the tab becomes visible it reloads the first page with the loading dialog.
     * Tracking is keyed by class name plus status, for example "…OrderSaleTabPageSlice-1", so each
     * status tab is timed on its own.
     */
    override fun onVisible() {
        super.onVisible()
        PageBrowseDurationTracking.pageVisible("${OrderSaleTabPageSlice::class.java.name}-${orderStatus}")
        loadData(false, true)
    }

    /**
     * Uses the same key as onVisible. finishTracking hands the measured duration to the callback,
     * which also reports the screens counted by rvItemBrowseUtil.
     */
    override fun onInvisible() {
        super.onInvisible()
        PageBrowseDurationTracking.pageInvisible("${OrderSaleTabPageSlice::class.java.name}-${orderStatus}")
        PageBrowseDurationTracking.finishTracking("${OrderSaleTabPageSlice::class.java.name}-${orderStatus}") {
            browseAnalytics(
                JJEventAnalytics.EventLabel.EL_BROWSE_OPEN_ORDER_CENTER,
                JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                mapOf(
                    "view_duration" to it.toString(),
                    "screens_num" to rvItemBrowseUtil.getBrowseScreens().toString(),
                    "order_status" to orderStatus
                )
            )
        }
    }

    /**
     * Shown when a first page brings no usable items; its action sends the user to the home tab.
     */
    private fun createEmptyDataWidget(): EmptyWidget {
        val emptyWidget = EmptyWidget(getFragmentContext())
        emptyWidget.setEmptyBackgroundColor(
            getFragmentContext().getColorCompat(
                R.color.color_df_transparent
            )
        )
        emptyWidget.setEmptyInfo(
            R.drawable.img_data_null,
            getString(R.string.str_data_null)
        )
        emptyWidget.setAction(
            getFragmentContext().getStringCompat(R.string.str_empty_data_action_tips)
        ) {
            navigateHome(it)
        }
        return emptyWidget
    }

    /**
     * Shown when the first page comes back with NO_NETWORK; its action restarts the first page
     * with the loading dialog.
     */
    private fun createNetworkErrorWidget(): EmptyWidget {
        val emptyWidget = EmptyWidget(getFragmentContext())
        emptyWidget.setEmptyBackgroundColor(
            getFragmentContext().getColorCompat(
                R.color.color_df_transparent
            )
        )
        emptyWidget.setEmptyInfo(
            R.drawable.img_network_null,
            getString(R.string.str_no_network)
        )
        emptyWidget.setAction(
            getFragmentContext().getStringCompat(R.string.str_refresh)
        ) {
            loadData(false, true)
        }
        return emptyWidget
    }

    /**
     * If homeRouterService returns null, the safe call makes this do nothing.
     */
    private fun navigateHome(v: View) {
        AppNavigation.homeRouterService()?.navigateToHomePage(
            HomeTabRoute.HomeRoute
        )
    }

    companion object {
        /**
         * The status goes into the arguments, which lets the fragment read it again after it is
         * recreated.
         */
        fun newInstance(status: String): OrderSaleTabPageSlice {
            val args = Bundle()
            args.putString("order_status", status)
            val fragment = OrderSaleTabPageSlice()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Requests one native ad with the app id from AdsHelper. On load, a banner view is filled with
     * the title, description, icon and button text, and the ad's image or video view goes into
     * adVideo. The banner is then registered for interaction and added as an adapter footer. If
     * the ad or its data is null, nothing is added. Errors are only logged.
     */
    private fun loadPangleAd() {
        val pagNativeRequest = PAGNativeRequest()
        PAGNativeAd.loadAd(
            AdsHelper.getAnalyticsAppId(getFragmentContext()),
            pagNativeRequest,
            object : PAGNativeAdLoadListener {
                override fun onAdLoaded(ad: PAGNativeAd?) {
                    val bind = ViewAdsBannerBinding.inflate(layoutInflater)
                    val nativeAdData = ad?.nativeAdData
                    if (ad != null && nativeAdData != null) {
                        bind.adTitle.text = nativeAdData.title
                        // An empty or null description hides the line instead of leaving a blank
                        // row.
                        if (TextUtils.isEmpty(nativeAdData.description)) {
                            bind.adDesc.visibility = View.GONE
                        } else {
                            bind.adDesc.text = nativeAdData.description
                            bind.adDesc.visibility = View.VISIBLE
                        }
                        ImageLoadExt.loadImage(
                            bind.adIcon,
                            getFragmentContext(),
                            nativeAdData.icon.imageUrl,
                            10,
                            R.color.color_df_transparent,
                            R.color.color_df_transparent
                        )
                        bind.adIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                        bind.creativeBtn.text = nativeAdData.buttonText

                        // Only the image and video media types put a view into adVideo; any other
                        // type leaves the container empty.
                        if (nativeAdData.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeImage) {

                            val pagImageView =
                                nativeAdData.adLogoView as ImageView
                            bind.adVideo.addView(
                                pagImageView, RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            )
                        } else if (nativeAdData.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeVideo) {
                            bind.adVideo.addView(
                                nativeAdData.mediaView, RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            )

                        }

                        // The button, icon and title all count as ad clicks, but only the button
                        // is passed as a creative view.
                        val clickViewList: MutableList<View> = mutableListOf()

                        clickViewList.add(bind.creativeBtn)
                        clickViewList.add(bind.adIcon)
                        clickViewList.add(bind.adTitle)

                        //触发创意广告的view（点击下载或拨打电话）
                        val creativeViewList: MutableList<View> = mutableListOf()
                        creativeViewList.add(bind.creativeBtn)

                        //注册交互区域 可根据需求设定可点击的view 和可触发创意的view
                        ad.registerViewForInteraction(
                            bind.root, clickViewList,
                            creativeViewList, bind.adVideo,
                            object : PAGNativeAdInteractionListener {
                                override fun onAdClicked() {
                                    LogUtil.instance.debug("PBL", "onAdClicked: ")
                                }

                                override fun onAdDismissed() {
                                    LogUtil.instance.debug("PBL", "onAdDismissed: ")
                                }

                                // The footer height is fixed to 130dp only once the SDK reports
                                // that the ad was shown.
                                override fun onAdShowed() {
                                    bind.root.layoutParams.height =
                                        getFragmentContext().dp2pxCeil(130f)
                                    LogUtil.instance.debug("PBL", "onAdShowed: ")
                                }

                            })
                        // Footers stay hidden while the list is empty unless this is enabled, so
                        // the ad also shows under the empty widget. Scrolling to position 0 then
                        // keeps the list top in view after the footer is inserted.
                        orderPageSliceAdapter.setFooterWithEmptyEnable(true)
                        orderPageSliceAdapter.addFooterView(bind.root)
                        binding.saleOrderRV.scrollToPosition(0)
                    }
                }

                override fun onError(code: Int, message: String) {
                    LogUtil.instance.debug(
                        "OrderTabPageSlice",
                        "onError: code===>" + "$code  message===>$message"
                    )
                }

            }
        )
    }

    /**
     * Builds an AdLoader for one native ad with the unit id from AdsHelper, renders it in a native
     * template view and adds that view as a footer. Load failures are only logged.
     */
    private fun loadAdmobNativeAd() {

        val adLoader: AdLoader = AdLoader.Builder(getFragmentContext(), AdsHelper.getInterstitialUnitId(getFragmentContext()))
            .forNativeAd { nativeAd ->
                Log.d("PBL", "forNativeAd ")
                // The fragment context is cast to Activity. If that activity is already destroyed,
                // the ad is destroyed at once and no footer is added.
                val activity: Activity = getFragmentContext() as Activity

                if (activity.isDestroyed) {
                    nativeAd.destroy()
                    return@forNativeAd
                }

                // This local binding shadows the fragment's own binding, which is why the list is
                // reached through this@OrderSaleTabPageSlice below.
                val binding = ViewAdsAdmobBannerBinding.inflate(layoutInflater)
                val styles: NativeTemplateStyle = NativeTemplateStyle.Builder().build()

                binding.nativeAdView.setStyles(styles)
                binding.nativeAdView.setNativeAd(nativeAd)

                orderPageSliceAdapter.setFooterWithEmptyEnable(true)
                orderPageSliceAdapter.addFooterView(binding.root)
                this@OrderSaleTabPageSlice.binding.saleOrderRV.scrollToPosition(0)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("PBL", "onAdFailedToLoad:"+ adError + " ")
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .build())
            .build()


        adLoader.loadAd(AdRequest.Builder().build())

    }

    /**
     * Nothing happens unless the cached "pangle_open_key" flag is true. adsRequested is set before
     * any load starts, so pull-to-refresh cannot add a second footer, even after a failed load.
     */
    private fun loadAdsByConfig(){
        val enableAds = appCache.boolean("pangle_open_key")
        if (!enableAds || adsRequested){
            return
        }
        adsRequested = true

        // When "ads_message_key" is missing, the default 2 picks the PAG native ad. Values other
        // than 1 to 3 load nothing but still count as requested.
        when (appCache.int("ads_message_key", 2)) {
            1 -> loadAdmobNativeAd()
            2 -> loadPangleAd()
            3 -> loadUnityBanner()
        }
    }

    /**
     * Creates a Unity banner in a container view and starts loading it. The container is added as
     * a footer right away, without waiting for the load result.
     */
    private fun loadUnityBanner() {
        val ads = ViewAdsBannerUnityBinding.inflate(layoutInflater)

        // The banner is built with the fragment's activity as its host.
        val bannerView = BannerView(
            activity, "Banner_Android",
            UnityBannerSize(475, 120)
        )

        bannerView.listener = object : BannerView.IListener{
            override fun onBannerClick(bannerView: BannerView?) {
                LogUtil.instance.debug("PBL-foot", "onBannerClick: ")
            }

            // A failure only logs, and the container stays in the footer.
            override fun onBannerFailedToLoad(
                bannerAdView: BannerView?,
                errorInfo: BannerErrorInfo?
            ) {
                LogUtil.instance.debug("PBL-foot", "onBannerFailedToLoad: bannerAdView $bannerAdView ")
                LogUtil.instance.debug("PBL-foot", "onBannerFailedToLoad: errorInfo ${errorInfo?.errorMessage}")
            }

            override fun onBannerLeftApplication(bannerView: BannerView?) {
                LogUtil.instance.debug("PBL-foot", "onBannerLeftApplication: bannerView $bannerView ")
            }

            // The container is made visible only here, once the banner has loaded.
            override fun onBannerLoaded(bannerAdView: BannerView?) {
                LogUtil.instance.debug("PBL-foot", "onBannerLoaded: ")
                ads.root.visibility = View.VISIBLE
                binding.saleOrderRV.scrollToPosition(0)
            }

            override fun onBannerShown(bannerView: BannerView?) {
                LogUtil.instance.debug("PBL-foot", "onBannerShown: ")
            }

        }
        bannerView.load()

        // The container joins the adapter right after load() starts, so onBannerLoaded can later
        // show it in place.
        ads.root.addView(bannerView)
        orderPageSliceAdapter.setFooterWithEmptyEnable(true)
        orderPageSliceAdapter.addFooterView(ads.root)
        binding.saleOrderRV.scrollToPosition(0)
    }
}
