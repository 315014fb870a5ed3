/*
 * Shows a paged list of Collect records, filtered by the favorite_status argument, and may add an
 * ad under it depending on cached settings. initViews creates the adapter, sets up the list
 * spacing and starts the ad load. setupListeners must run after it, because every listener uses
 * that lateinit adapter. Refresh, load-more, the order refresh event and the initial call all ask
 * the view model to sync records. One observer on its page LiveData either replaces the list
 * (first page) or appends rows and settles the load-more state.
 */
package com.quamedex.modulerent.ui.favourite

import android.app.Activity
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.quamedex.entity.Collect
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.appCache
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.manager.LogUtil
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.RentFragmentPersonFavouriteBinding
import com.quamedex.modulerent.databinding.ViewAdsBannerUnityBinding
import com.quamedex.moduleorder.databinding.ViewAdsAdmobBannerBinding
import com.quamedex.moduleorder.databinding.ViewAdsBannerBinding
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import draratia.dp2px
import draratia.getColorCompat
import draratia.lazyFragmentString
import app.ads.AdsHelper
import router.RouterHelper
import order.service.OrderServiceProvider

/**
 * Registered under this router path so the fragment can be created through the router rather than
 * by a direct constructor call.
 */
@Route(path = "/rent/person_footprint")
class PersonFootPrintFragmentProvider :
    QuameDexAppFragment<PersonFavouriteVM, RentFragmentPersonFavouriteBinding>() {

    /**
     * Read lazily from the fragment arguments under the key favorite_status and passed to every
     * sync call; it also sets the order source, where "0" maps to 5 and any other value maps to 6.
     */
    private val favoriteStatus: String by lazyFragmentString("favorite_status")

    /**
     * Assigned in initViews; any listener or ad callback that touched it before then would throw
     * an uninitialized-property error.
     */
    private lateinit var personFavouriteAdapter: PersonFavouriteAdapter

    /**
     * Converted from dp once, on first use by the item decoration, so mContext must already be
     * available at that point.
     */
    private val verticalSpacing: Int by lazy {
        mContext.dp2px(8.0f)
    }

    private val horizontalSpacing: Int by lazy {
        mContext.dp2px(12.0f)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RentFragmentPersonFavouriteBinding {
        // Inflated without the container, so the root view has no parent and no parent layout
        // params here.
        return RentFragmentPersonFavouriteBinding.inflate(inflater)
    }

    /**
     * 创建空视图
     */
    private fun createEmptyView(): View {
        // A new empty widget is built each time a first page comes back empty, and the adapter
        // shows it in place of rows.
        return EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(mContext.getColorCompat(R.color.color_df_transparent))
            setEmptyContent(R.drawable.img_data_null, getString(R.string.str_data_null))
        }
    }

    override fun initViews() {
        super.initViews()
        personFavouriteAdapter = PersonFavouriteAdapter()

        binding.rvDetails.layoutManager = LinearLayoutManager(mContext)
        binding.rvDetails.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every row gets 12 dp on both sides and half of the 8 dp gap above and below, so
                // neighbouring rows are 4 + 4 = 8 dp apart. Only adapter position 0 gets the full
                // 8 dp on top, so the list opens with that same gap.
                val position = parent.getChildAdapterPosition(view)
                outRect.left = horizontalSpacing
                outRect.right = horizontalSpacing
                outRect.bottom = verticalSpacing / 2
                if (position == 0) {
                    outRect.top = verticalSpacing
                } else {
                    outRect.top = verticalSpacing / 2
                }
            }
        })
        binding.rvDetails.adapter = personFavouriteAdapter
        // Ads are requested once per view creation, after the adapter is attached, because the
        // native ad paths add their footer to this adapter.
        loadAdByConfig()
    }

    override fun setupListeners() {
        //下拉刷新监听器
        binding.includeSmartRefresh.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh syncs with false for both flags; the observer's first-page
                // branch then ends the refresh animation.
                viewModel.syncRecords(mContext, false, false, favoriteStatus)
            }
        })
        //订单成功刷新列表
        LiveEventBus
            .get("order_refresh_with_rent_id", String::class.java)
            .observe(viewLifecycleOwner) {
                // Any post on the order_refresh_with_rent_id channel reloads with the same
                // arguments as the initial load; the posted String itself is ignored. Binding to
                // viewLifecycleOwner stops delivery once the view is destroyed.
                viewModel.syncRecords(mContext, true, false, favoriteStatus)
            }

        //加载更多监听
        personFavouriteAdapter.loadMoreModule.setOnLoadMoreListener {
            // Load-more is the only caller that passes true as the third argument; its result
            // reaches the observer's non-first-page branch.
            viewModel.syncRecords(mContext, false, true, favoriteStatus)
        }
        //同步列表数据
        viewModel.getPageLiveData().observe(viewLifecycleOwner) { dataWrapper ->
            if (dataWrapper.isFirstPage) {
                // Ends the pull indicator for every first-page result, including the initial and
                // event-driven loads.
                binding.includeSmartRefresh.finishRefresh()
                val data = dataWrapper.data
                // A null or empty first page clears the rows and installs a fresh empty view. A
                // non-empty page replaces the whole list and scrolls back to the top.
                if (data == null || data.isEmpty()) {
                    personFavouriteAdapter.setList(null)
                    personFavouriteAdapter.setEmptyView(createEmptyView())
                } else {
                    personFavouriteAdapter.setList(data as List<Collect>)
                    binding.rvDetails.scrollToPosition(0)
                }
            } else {
                // For later pages, the state only decides how the load-more footer finishes:
                // SUCCESS allows another request, FAIL marks the load as failed, and NO_MORE ends
                // paging. Any other state leaves the footer as it is.
                when (dataWrapper.loadState) {
                    DataLoadState.SUCCESS -> {
                        personFavouriteAdapter.loadMoreModule.loadMoreComplete()
                    }

                    DataLoadState.FAIL -> {
                        personFavouriteAdapter.loadMoreModule.loadMoreFail()
                    }

                    DataLoadState.NO_MORE -> {
                        personFavouriteAdapter.loadMoreModule.loadMoreEnd()
                    }

                    else -> {}
                }
                // Rows are appended after the footer update in every state; a null page appends
                // nothing.
                personFavouriteAdapter.addData(dataWrapper.data.orEmpty() as List<Collect>)
            }
        }
        //点击事件
        personFavouriteAdapter.setOnItemClickListener { _, _, position ->
            val data = personFavouriteAdapter.data[position]
            // accountSeatId is the only key used for the analytics event, the navigation and the
            // browse report.
            val hid = data.accountSeatId
            clickAnalytics(
                JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT,
                JJEventAnalytics.EventCategory.EC_PERSON_FAVOURITE,
                hashMapOf("hid" to hid)
            )
            // Opens the detail page for this id. orderSource is 5 when favoriteStatus is "0" and 6
            // otherwise, the same mapping used when placing an order below.
            RouterHelper.getInstance().build("/rent/game_video_rent_detail")
                .withString("id", hid)
                .withString("from_page", "个人收藏")
                .withInt(
                    "orderSource",
                    if (favoriteStatus == "0") 5 else 6)
                .navigation(mContext)

            // Reports the browse after navigation has been started, tagged with the collect node
            // remark.
            EventTracking.reportGoodsBrowse(
                mutableMapOf(
                    "accountSeatId" to hid,
                    "flowNodeRemark" to "收藏",
                )
            )
        }
        //item中ChildView点击事件
        personFavouriteAdapter.actionListener = { _, childView, position ->
            val data = personFavouriteAdapter.data[position as Int]
            val hid = data.accountSeatId
            if (hid.isNotEmpty() && (childView as View).id == R.id.tv_rent_now) {
                //用户点击租赁事件
                clickAnalytics(
                    JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT,
                    JJEventAnalytics.EventCategory.EC_PERSON_FAVOURITE,
                    hashMapOf("hid" to hid)
                )
                // Only a click on the rent-now child with a non-empty id starts an order; any
                // other child click does nothing. The call is skipped without notice when the
                // provider returns no order service.
                OrderServiceProvider.getOrderService()?.placeOrderWithoutGoods(
                    childFragmentManager,
                    hid,
                    JJEventAnalytics.EventCategory.EC_PERSON_FAVOURITE,
                    null,
                    0,
                    false,
                    if (favoriteStatus == "0") 5 else 6,
                    ""
                )
            }
        }
        //初始化获取数据
        viewModel.syncRecords(mContext, true, false, favoriteStatus)
    }

    private fun loadAdByConfig() {
        // No ad is shown unless the cached pangle_open_key flag is true, whichever network is
        // configured.
        if (!appCache.boolean("pangle_open_key")) return
        // ads_message_key picks the network. A missing value defaults to 2 (Pangle), and any
        // number other than 1, 2 or 3 loads no ad.
        when (appCache.int("ads_message_key", 2)) {
            1 -> {
                //加载admob广告
                loadAdmobNativeAd()
            }

            2 -> {
                //加载pangle广告
                loadPangleNativeAd()
            }

            3 -> {
                //加载unityads广告
                loadUnityBanner()
            }

        }

    }

    private fun loadPangleNativeAd() {
        val adRequest = PAGNativeRequest()
        // The load is asynchronous. On success the ad is laid out into a new footer view and
        // appended to the list; on error only a log line is written, and the list stays without a
        // footer.
        PAGNativeAd.loadAd(AdsHelper.getAnalyticsAppId(mContext), adRequest, object : PAGNativeAdLoadListener {
            override fun onAdLoaded(ad: PAGNativeAd?) {
                LogUtil.debug("PangleAdsUtil", "nativeAd:icon" + ad?.nativeAdData?.icon)
                val adsBinding = ViewAdsBannerBinding.inflate(layoutInflater)
                // If the loaded ad or its data is null, the inflated view is never added to the
                // list.
                ad?.nativeAdData?.also { nativeAdData ->
                    //填充文字、按钮、广告icon
                    adsBinding.adTitle.text = nativeAdData.title
                    // An empty or null description hides its text view instead of leaving a blank
                    // line.
                    if (TextUtils.isEmpty(nativeAdData.description)) {
                        adsBinding.adDesc.visibility = View.GONE
                    } else {
                        adsBinding.adDesc.text = nativeAdData.description
                        adsBinding.adDesc.visibility = View.VISIBLE
                    }
                    adsBinding.adIcon.loadImage(mContext, nativeAdData.icon.imageUrl,10, R.color.color_df_transparent, R.color.color_df_transparent)
                    adsBinding.adIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                    adsBinding.creativeBtn.text = nativeAdData.buttonText
                    //展示视频或者广告媒体图片
                    if (nativeAdData.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeImage) {
                        // For image ads, the adLogoView is stretched over the media container; for
                        // video ads, the SDK's mediaView fills it. Any other media type leaves the
                        // container empty.
                        val imageView: ImageView = nativeAdData.adLogoView as ImageView
                        val params = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        adsBinding.adVideo.addView(imageView, params)
                    } else if (nativeAdData.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeVideo) {
                        val params = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        adsBinding.adVideo.addView(nativeAdData.mediaView, params)
                    }
                    // Title, icon and button are registered as click targets, only the button is
                    // registered as a creative view, and adVideo is passed as the media container.
                    val clickViewList = ArrayList<View>()
                    clickViewList.add(adsBinding.creativeBtn)  //可点击区域：按钮
                    clickViewList.add(adsBinding.adIcon) //可点击区域：广告icon
                    clickViewList.add(adsBinding.adTitle) //可点击区域：标题

                    val creativeViewList = ArrayList<View>()
                    creativeViewList.add(adsBinding.creativeBtn)
                    ad.registerViewForInteraction(adsBinding.root, clickViewList, creativeViewList, adsBinding.adVideo, object : PAGNativeAdInteractionListener {
                        override fun onAdClicked() {
                            LogUtil.debug("PBL", "onAdClicked: ")
                        }

                        override fun onAdShowed() {
                            // The footer height is set to 130 dp only once the SDK reports the ad
                            // as shown.
                            adsBinding.root.layoutParams.height = mContext.dp2px(130.0f)
                            LogUtil.debug("PBL", "onAdShowed: ")
                        }

                        override fun onAdDismissed() {
                            LogUtil.debug("PBL", "onAdDismissed: ")
                        }
                    })
                    // Enabled before the footer is added, so the ad still appears while the list
                    // shows its empty view.
                    personFavouriteAdapter.setFooterWithEmptyEnable(true)
                    personFavouriteAdapter.addFooterView(adsBinding.root)
                }
            }

            override fun onError(code: Int, message: String) {
                LogUtil.debug("PangleAdsUtil", "onError: code===>" + code + "  message===>" + message)
            }
        })
    }

    private fun loadAdmobNativeAd() {
        val adLoader = AdLoader.Builder(mContext, AdsHelper.getInterstitialUnitId(mContext))
            .forNativeAd { nativeAd ->
                Log.d("PBL", "forNativeAd ")
                // The callback can arrive after the host activity is gone; in that case the native
                // ad is destroyed and no view is inflated.
                if ((mContext as Activity).isDestroyed) {
                    nativeAd.destroy()
                    return@forNativeAd
                }
                // A default template style is applied before the ad is bound to the template view.
                val adsBinding = ViewAdsAdmobBannerBinding.inflate(layoutInflater)
                val styles = NativeTemplateStyle.Builder().build()
                adsBinding.nativeAdView.setStyles(styles)
                adsBinding.nativeAdView.setNativeAd(nativeAd)
                personFavouriteAdapter.setFooterWithEmptyEnable(true)
                personFavouriteAdapter.addFooterView(adsBinding.root)
                // Scrolls back to the top after the footer is appended.
                binding.rvDetails.scrollToPosition(0)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("PBL", "onAdFailedToLoad:$adError ")
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        // Requests one native ad; a failure only produces a log line.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun loadUnityBanner() {
        val unityBinding = ViewAdsBannerUnityBinding.inflate(layoutInflater)
        // Created against the host activity with placement Banner_Android at 475 by 120. Apart
        // from a successful load, every callback only logs.
        val bannerView = BannerView(this.activity, "Banner_Android", UnityBannerSize(475, 120))
        bannerView.setListener(object : BannerView.IListener {
            override fun onBannerLeftApplication(view: BannerView?) {
                LogUtil.debug("PBL-foot", "onBannerLeftApplication: bannerView $view ")
            }

            override fun onBannerLoaded(view: BannerView?) {
                LogUtil.debug("PBL-foot", "onBannerLoaded: ")
                // On load, the Unity container becomes visible and the list scrolls back to the
                // top.
                unityBinding.root.visibility = View.VISIBLE
                binding.rvDetails.scrollToPosition(0)
            }

            override fun onBannerClick(view: BannerView?) {
                LogUtil.debug("PBL-foot", "onBannerClick: ")
            }

            override fun onBannerFailedToLoad(view: BannerView?, errorInfo: BannerErrorInfo?) {
                LogUtil.debug("PBL-foot", "onBannerFailedToLoad: bannerAdView $view ")
                LogUtil.debug("PBL-foot", "onBannerFailedToLoad: errorInfo ${errorInfo?.errorMessage}")
            }

            override fun onBannerShown(view: BannerView?) {
                LogUtil.debug("PBL-foot", "onBannerShown: ")
            }
        })
        // Starts the request; the result is delivered to the listener set above.
        bannerView.load()

    }

    override fun onResume() {
        super.onResume()
    }

    companion object

}
