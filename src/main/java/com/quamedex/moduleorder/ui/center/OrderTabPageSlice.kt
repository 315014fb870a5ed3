/*
 * Shows one order-status tab of the order center as a paged, pull-to-refresh list, with an
 * optional ad appended as a list footer. The status comes in through the "order_status" argument
 * written by newInstance and is handed to the view model in initView. Every first-page reload is a
 * resetRentPaging call followed by loadRentList. These reloads come from onVisible,
 * pull-to-refresh, two event-bus keys, the comment dialog result and the network-error button. A
 * single rentLiveData observer handles first pages and load-more pages differently, and it allows
 * one automatic retry, tracked by retryCount, when the first page is empty or offline.
 * Browse-duration tracking starts in onVisible and is reported in onInvisible under a key built
 * from the class name and the status.
 */
package com.quamedex.moduleorder.ui.center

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.quamedex.entity.CommentParamBean
import com.quamedex.entity.OrderListItem
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.extension.ImageLoadExt
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.tracking.RVItemBrowseUtil
import com.quamedex.libcommon.tracking.browseAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.ClickUtils
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.OrderPageSliceAdapter
import com.quamedex.moduleorder.databinding.FragmentTenantleaseorderAdBinding
import com.quamedex.moduleorder.databinding.ViewAdsAdmobBannerBinding
import com.quamedex.moduleorder.databinding.ViewAdsBannerBinding
import com.quamedex.moduleorder.databinding.ViewAdsBannerUnityBinding
import com.quamedex.moduleorder.ui.dialog.ChooseComplaintMethodDialog
import com.quamedex.moduleorder.ui.dialog.CommentStateDialog
import com.quamedex.moduleorder.ui.dialog.OrderCompletionCommentDialog
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.tools.ToastUtils
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import app.ads.AdsHelper
import draratia.dp2px
import draratia.getColor
import draratia.getString
import draratia.lazyFragmentString
import router.RouterHelper
import app.nav.HomeTabRoute
import app.nav.AppNavigation.homeRouterService

/**
 * 订单中心按订单状态分页展示的订单列表
 */
public class OrderTabPageSlice() :
    QuameDexAppFragment<OrderPageSliceVM, FragmentTenantleaseorderAdBinding>() {

    // 重试次数
    private var retryCount = 0

    // 订单列表Adapter
    private lateinit var sliceAdapter: OrderPageSliceAdapter


    // 间距计算
    private val baseSpacing: Int by lazy { computeBaseSpacingPx() }
    /**
     * Both spacings are lazy, so dp2px runs on first read, when the item decoration lays out its
     * first child, and uses mContext at that moment. Here 12dp goes on each side and 8dp is the
     * base vertical gap.
     */
    private val sideSpacing: Int by lazy { computeSideSpacingPx() }
    /**
     * Read from the "order_status" argument that newInstance stores. The same value filters the
     * status-refresh event, picks which tabs react to the complaint event, and is part of the
     * browse-tracking key.
     */
    private val orderStatus: String by lazyFragmentString("order_status")


    /**
     * Assigned in initView; onInvisible reads getBrowseScreens from it, so initView must have run
     * before the tab first becomes invisible.
     */
    private lateinit var browseUtil: RVItemBrowseUtil

    private fun computeSideSpacingPx(): Int = dp2px(mContext, 12f)

    private fun computeBaseSpacingPx(): Int = dp2px(mContext, 8f)

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentTenantleaseorderAdBinding {
        // Inflated with attachToParent false, so the root comes back detached and the caller
        // attaches it.
        return FragmentTenantleaseorderAdBinding.inflate(inflater, container, false)
    }

    /**
     * Wires the list, adapter, decoration and browse tracker, then may start one ad load.
     * sliceAdapter is lateinit and is assigned only here, so initListener depends on this having
     * run first.
     */
    override fun initView() {
        // 设置订单状态
        viewModel.orderStatus = orderStatus

        // 初始化RecyclerView
        val recyclerDefault: RecyclerView = binding.leaseorderfragmentRcv
        // A vertical LinearLayoutManager, so the offsets below are stacked top-to-bottom gaps.
        recyclerDefault.layoutManager = LinearLayoutManager(mContext)

        // 添加间距装饰
        recyclerDefault.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Each item gets half the base gap at the bottom, plus a top gap: the full base gap
            // for position 0 and half for all others. Adjacent items are therefore separated by
            // half plus half, matching the first item's top margin. For example, with baseSpacing
            // 16px the first item's top is 16px, later tops are 8px and bottoms are 8px, giving
            // 16px between items. Because of integer division, an odd baseSpacing such as 21px
            // gives 10+10=20px between items.
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // getChildAdapterPosition returns NO_POSITION (-1) for a view without an adapter
                // position, so such a view takes the else branch. Footer ad views also fall there,
                // since their position is above 0.
                val position: Int = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.top = baseSpacing
                } else {
                    outRect.top = baseSpacing / 2
                }
                // Horizontal insets and bottom are the same for every position; only the top
                // differs.
                outRect.apply {
                    left = sideSpacing
                    right = sideSpacing
                    bottom = baseSpacing / 2
                }
            }
        })

        // 初始化Adapter
        sliceAdapter = OrderPageSliceAdapter()
        recyclerDefault.adapter = sliceAdapter

        // Counts how many screens of the list are scrolled through. onInvisible reports the count
        // as "screens_num".
        browseUtil = RVItemBrowseUtil(binding.leaseorderfragmentRcv)
        browseUtil.start()

        // 广告配置
        if (!appCache.boolean("pangle_open_key")) return
        // Defaults to 2 when the key is absent. Values other than 1, 2 or 3 match no branch, so no
        // ad is loaded.
        val adChannel: Int = appCache.int("ads_message_key", 2)
        when (adChannel) {
            1 -> loadAdmobAd()// admob原生广告
            2 -> loadPangleAd()// 穿山甲广告(默认广告源）

            3 -> {
                loadUnityBanner()
            }
        }

    }

    /**
     * Every reload path here calls resetRentPaging before loadRentList with true as the last
     * argument. Only loadNextPage passes false there and skips the reset.
     */
    override fun initListener() {
        // 刷新监听
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.OnPullListener {
            override fun onRefresh() {
                // The pull indicator is stopped in the rentLiveData observer when the first-page
                // result arrives, not here.
                viewModel.resetRentPaging()
                viewModel.loadRentList(mContext, false, true)
            }
        })

        // 加载更多
        sliceAdapter.loadMoreModule.setOnLoadMoreListener {
            // Asks for the next page without a reset. The load-more footer state is finished by
            // the observer's non-first-page branch.
            loadNextPage()
        }

        // 投诉后刷新
        LiveEventBus.get<Boolean>("order_refresh_after_complaint", Boolean::class.java)
            .observe(this) { success ->
                if (listOf("", "0", "1").contains(orderStatus)) {
                    // Runs only for tabs whose orderStatus is "", "0" or "1"; other tabs ignore
                    // this event.
                    viewModel.resetRentPaging()
                    viewModel.loadRentList(mContext, false, true)
                }
            }

        // 按订单状态刷新
        LiveEventBus.get<String>("order_refresh_for_status", String::class.java)
            .observe(viewLifecycleOwner) { status ->
                if (hasUserToken()) {
                    // The event carries a status string, so only the tab with the matching
                    // orderStatus reloads, and only while a user token is stored. This is the one
                    // reload that passes true as the second loadRentList argument.
                    if (status == orderStatus) {
                        viewModel.resetRentPaging()
                        viewModel.loadRentList(mContext, true, true)
                    }
                }
            }

        // 数据加载观察
        viewModel.rentLiveData.observe(viewLifecycleOwner) { result ->
            if (result.isFirstPage) {
                // Called before any branching, so the pull indicator stops whatever the first
                // page's outcome is.
                binding.refreshLayout.finishRefresh()
                // Offline first page: the list is cleared, the network-error widget becomes the
                // empty view, and a toast is shown.
                if (result.loadState == DataLoadState.NO_NETWORK) {
                    sliceAdapter.setList(null)
                    sliceAdapter.setEmptyView(createNetworkErrorWidget())
                    ToastUtils.s(
                        mContext,
                        getText(R.string.str_here_no_network_please_check).toString()
                    )
                    // retryCount allows exactly one automatic retry. On the first failure the
                    // count goes from 0 to 1 and a reload starts; if that reload also fails the
                    // count is already 1, so no further request is made and no loop occurs. The
                    // counter is shared with the empty-data branch below.
                    if (retryCount == 0) {
                        retryCount++
                        viewModel.resetRentPaging()
                        viewModel.loadRentList(mContext, false, true)
                    }
                    // Returns early so the data handling below does not overwrite the error view.
                    return@observe
                }
                // filterNotNull drops null entries, and a null data field yields null, so a page
                // holding only nulls counts as empty below.
                val listData: List<OrderListItem>? = result.data?.filterNotNull()
                // Null and empty lists are treated alike: empty widget plus the same single retry
                // as the offline case.
                if (listData == null || listData.isEmpty()) {
                    sliceAdapter.setList(null)
                    sliceAdapter.setEmptyView(createEmptyDataWidget())
                    if (retryCount == 0) {
                        retryCount++
                        viewModel.resetRentPaging()
                        viewModel.loadRentList(mContext, false, true)
                    }
                    return@observe
                }
                // Cleared only after a non-empty first page, so the next empty or offline first
                // page again gets one retry.
                retryCount = 0
                sliceAdapter.setList(listData)
                // The list is replaced, so it scrolls back to the top instead of keeping an offset
                // from the old contents.
                binding.leaseorderfragmentRcv.scrollToPosition(0)
            } else {
                // Maps the load state to the load-more footer; any other state leaves the footer
                // unchanged.
                when (result.loadState) {
                    DataLoadState.SUCCESS -> sliceAdapter.loadMoreModule.loadMoreComplete()
                    DataLoadState.FAIL -> sliceAdapter.loadMoreModule.loadMoreFail()
                    DataLoadState.NO_MORE -> sliceAdapter.loadMoreModule.loadMoreEnd()
                    else -> {}
                }

                // Rows are appended whenever the page holds non-null items, independent of which
                // load-more state was set above.
                val listData: List<OrderListItem>? = result.data?.filterNotNull()
                if (listData != null && listData.isNotEmpty()) {
                    sliceAdapter.addData(listData)
                }
            }
        }

        // 列表项点击
        sliceAdapter.setOnItemClickListener { adapter, view, position ->
            if (ClickUtils.isThrottled()) return@setOnItemClickListener

            // A position outside the adapter's data means the shown rows and the data disagree, so
            // the list is redrawn instead of opening a detail page.
            if (position >= 0 && position < sliceAdapter.data.size) {
                val orderListItem: OrderListItem = sliceAdapter.data[position]
                // orderId and accountSeatId are sent to the detail route as "id" and "goodsId".
                val id: String = orderListItem.orderId
                val goodsId: String = orderListItem.accountSeatId
                clickAnalytics(
                    JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER,
                    JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                    mapOf(
                        "click_element" to "点击订单列表",
                        "orderId" to id,
                    )
                )
                RouterHelper.getInstance().build("/order/detail").withString("id", id)
                    .withString("goodsId", goodsId).navigation()
            } else {
                adapter.notifyDataSetChanged()
            }
        }

        // 子项点击
        sliceAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (ClickUtils.isThrottled()) return@setOnItemChildClickListener

            // Same bounds check as the item click, but here an out-of-range position is simply
            // ignored.
            if (position >= 0 && position < sliceAdapter.data.size) {
                val orderListItem: OrderListItem = sliceAdapter.data[position]
                // Only the three ids below are handled; taps on any other child view do nothing.
                when (view.id) {
                    // 投诉
                    com.quamedex.moduleorder.R.id.tv_order_complaint -> {
                        clickAnalytics(
                            JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER,
                            JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                            mapOf(
                                "click_element" to "点击投诉",
                                "orderId" to orderListItem.orderId,
                            )
                        )
                        showComplaintDialog(orderListItem)
                    }
                    // 再来一单
                    com.quamedex.moduleorder.R.id.tv_rent_again -> {
                        // accountSeatId is reported as "hid" in both events and is also the "id"
                        // opened on the rent detail page.
                        val goodsId: String = orderListItem.accountSeatId
                        clickAnalytics(
                            JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER,
                            JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                            mapOf(
                                "click_element" to "点击再来一单",
                                "orderId" to orderListItem.orderId,
                                "hid" to goodsId
                            )
                        )
                        clickAnalytics(
                            JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT,
                            JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                            mapOf(
                                "hid" to goodsId
                            )
                        )
                        // Unlike the item click, this navigation is given mContext.
                        RouterHelper.getInstance().build("/rent/game_video_rent_detail")
                            .withString("id", goodsId).withString("from_page", "订单列表")
                            .withInt(
                                "orderSource",
                                7
                            ).navigation(mContext)
                    }
                    // 去评论
                    com.quamedex.moduleorder.R.id.tv_order_comment -> {
                        if (ClickUtils.isThrottled()) return@setOnItemChildClickListener
                        // The dialog's result listener reloads this tab's first page.
                        showCommentDialog(orderListItem)
                    }
                }
            }
        }
    }

    /**
     * The key is the class name plus "-" plus orderStatus, for example "...OrderTabPageSlice-1"
     * for status "1". It matches onVisible's key, so each status tab is timed separately.
     * finishTracking passes the measured duration to the callback as it.
     */
    override fun onInvisible() {
        super.onInvisible()
        PageBrowseDurationTracking.pageInvisible(OrderTabPageSlice::class.java.name + "-" + orderStatus)
        PageBrowseDurationTracking.finishTracking(OrderTabPageSlice::class.java.name + "-" + orderStatus) {
            // Sends the duration, the screen count from browseUtil and the status as string values
            // in one browse event.
            browseAnalytics(
                JJEventAnalytics.EventLabel.EL_BROWSE_OPEN_ORDER_CENTER,
                JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                mapOf(
                    "view_duration" to it.toString(),
                    "screens_num" to browseUtil.getBrowseScreens().toString(),
                    "order_status" to orderStatus
                )
            )
        }
    }

    /**
     * Each time the tab becomes visible its first page is reloaded, but only while a user token is
     * stored. Duration tracking starts under the same key that onInvisible closes.
     */
    override fun onVisible() {
        super.onVisible()
        if (hasUserToken()) {
            viewModel.resetRentPaging()
            viewModel.loadRentList(mContext, false, true)
        }
        PageBrowseDurationTracking.pageVisible(OrderTabPageSlice::class.java.name + "-" + orderStatus)
    }

    // 显示投诉弹窗
    private fun showComplaintDialog(item: OrderListItem) {
        // The dialog receives orderId, gameId and accountSeatId through its arguments, the latter
        // under the key "goodsId".
        val dialog = ChooseComplaintMethodDialog().apply {
            arguments = Bundle().apply {
                putString("orderId", item.orderId)
                putString("gameId", item.gameId)
                putString("goodsId", item.accountSeatId)
            }
        }
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        dialog.show(childFragmentManager, "order_complaint")
    }

    // 显示评论弹窗
    private fun showCommentDialog(item: OrderListItem) {
        // The arguments are positional, in CommentParamBean's parameter order, with the seventh
        // fixed at 0.
        val commentParamBean = CommentParamBean(
            item.logoUrl,
            item.accountTitle,
            item.firstGameZoneName,
            item.accountSeatId,
            item.orderId,
            item.createTime,
            0,
            item.hours
        )
        val dialog = OrderCompletionCommentDialog.newInstance(commentParamBean)
        // A null result does nothing. True or false both reload the first page and show
        // CommentStateDialog with that value.
        dialog.setOnCommentResultListener { it: Boolean? ->
            if (it != null) {
                viewModel.resetRentPaging()
                viewModel.loadRentList(mContext, false, true)
                CommentStateDialog.newInstance(it, item.accountSeatId)
                    .showWithTimestampTag(childFragmentManager)
            }
        }
        dialog.showWithTimestampTag(childFragmentManager)
    }

    /**
     * 创建用于显示数据为空的占位视图
     */
    private fun createEmptyDataWidget(): EmptyWidget {
        // The action button asks homeRouterService for the home tab. Because of the safe call,
        // nothing happens if that service is null.
        return EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(
                getColor(
                    mContext,
                    R.color.color_df_transparent
                )
            )
            setEmptyContent(
                R.drawable.img_data_null,
                getString(R.string.str_data_null)
            )
            setActionButton(
                getString(
                    mContext,
                    R.string.str_empty_data_action_tips
                )
            ) { view: View? ->
                homeRouterService()?.navigateToHomePage(HomeTabRoute.HomeRoute)
            }
        }
    }


    /**
     * 穿山甲广告
     *
     */
    private fun loadPangleAd() {
        // Requests one native ad. On success it builds a banner view from the ad data and appends
        // it to the adapter as a footer; on error it only logs.
        val nativeRequest: PAGNativeRequest = PAGNativeRequest()
        PAGNativeAd.loadAd(
            AdsHelper.getAnalyticsAppId(mContext),
            nativeRequest,
            object : PAGNativeAdLoadListener {
                override fun onAdLoaded(nativeAd: PAGNativeAd?) {
                    val adIcon = nativeAd?.getNativeAdData()?.icon
                    Log.d("OrderTabPageSlice", "nativeAd:icon$adIcon")
                    val bindingView: ViewAdsBannerBinding =
                        ViewAdsBannerBinding.inflate(layoutInflater)
                    // The banner is inflated before this check, so when the ad or its data is null
                    // the inflated view is dropped and no footer is added.
                    if (nativeAd == null) return
                    val pagNativeAdData = nativeAd.getNativeAdData() ?: return
                    bindingView.adTitle.setText(pagNativeAdData.title)
                    // A null or empty description hides the description view rather than leaving
                    // blank space.
                    if (TextUtils.isEmpty(pagNativeAdData.description)) {
                        bindingView.adDesc.visibility = View.GONE
                    } else {
                        bindingView.adDesc.text = pagNativeAdData.description
                        bindingView.adDesc.visibility = View.VISIBLE
                    }
                    ImageLoadExt.loadImage(
                        bindingView.adIcon,
                        mContext,
                        pagNativeAdData.icon.imageUrl,
                        10,
                        R.color.color_df_transparent,
                        R.color.color_df_transparent
                    )
                    bindingView.adIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                    bindingView.creativeBtn.text = pagNativeAdData.buttonText
                    // Image ads put adLogoView into the adVideo container and video ads put
                    // mediaView there, both filling the container. Any other media type leaves the
                    // container empty.
                    if (pagNativeAdData.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeImage) {
                        val imageView: ImageView = pagNativeAdData.adLogoView as ImageView
                        val params: RelativeLayout.LayoutParams =
                            RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                            )
                        bindingView.adVideo.addView(imageView, params)
                    } else if (pagNativeAdData.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeVideo) {
                        val params: RelativeLayout.LayoutParams =
                            RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                            )
                        bindingView.adVideo.addView(pagNativeAdData.mediaView, params)
                    }
                    // The button, icon and title all respond to clicks, while only the button is
                    // registered as a creative view.
                    val clickViews: MutableList<View> = ArrayList()
                    clickViews.add(bindingView.creativeBtn)
                    clickViews.add(bindingView.adIcon)
                    clickViews.add(bindingView.adTitle)
                    val creativeViews: MutableList<View> = ArrayList()
                    creativeViews.add(bindingView.creativeBtn)
                    nativeAd.registerViewForInteraction(
                        bindingView.root,
                        clickViews,
                        creativeViews,
                        bindingView.adVideo,
                        object : PAGNativeAdInteractionListener {
                            // The root height is set to 130dp only once the ad is reported shown.
                            override fun onAdShowed() {
                                bindingView.root.layoutParams.height =
                                    dp2px(mContext, 130f)
                                Log.d("PBL", "onAdShowed: ")
                            }

                            override fun onAdClicked() {
                                Log.d("PBL", "onAdClicked: ")
                            }

                            override fun onAdDismissed() {
                                Log.d("PBL", "onAdDismissed: ")
                            }
                        })
                    // Lets the footer show together with the empty view, so the ad appears even
                    // when the tab has no orders.
                    sliceAdapter.setFooterWithEmptyEnable(true)
                    sliceAdapter.addFooterView(bindingView.root)
                    // Scrolls back to the top after the footer is added.
                    binding.leaseorderfragmentRcv.scrollToPosition(0)
                }

                override fun onError(code: Int, message: String) {
                    Log.d(
                        "OrderTabPageSlice",
                        "onError: code===>$code  message===>$message"
                    )
                }
            })
    }

    /**
     *  admob 广告
     */
    private fun loadAdmobAd() {
        // The loader is built with the unit id from AdsHelper.getInterstitialUnitId and loads a
        // native ad rendered through a template view.
        val builder: AdLoader.Builder =
            AdLoader.Builder(mContext, AdsHelper.getInterstitialUnitId(mContext))
        builder.forNativeAd { nativeAd: NativeAd ->
            Log.d("PBL", "forNativeAd ")
            // Assumes mContext is an Activity. If that activity is already destroyed when the ad
            // arrives, the ad is destroyed and no footer is added.
            if ((mContext as Activity).isDestroyed) {
                nativeAd.destroy()
                return@forNativeAd
            }
            val bindingView: ViewAdsAdmobBannerBinding =
                ViewAdsAdmobBannerBinding.inflate(layoutInflater)
            // Default template style, with no custom colors or fonts.
            val styles: NativeTemplateStyle = NativeTemplateStyle.Builder().build()
            bindingView.nativeAdView.setStyles(styles)
            bindingView.nativeAdView.setNativeAd(nativeAd)
            sliceAdapter.setFooterWithEmptyEnable(true)
            sliceAdapter.addFooterView(bindingView.root)
            binding.leaseorderfragmentRcv.scrollToPosition(0)
        }
        val adLoader: AdLoader =
            builder.withAdListener(object : AdListener() {
                // A failed load is only logged, and no footer is added.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("PBL", "onAdFailedToLoad:$adError ")
                }
            }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }


    /**
     *  unity 广告
     */
    private fun loadUnityBanner() {
        // Unlike the other two channels, this footer is added right after load() is requested,
        // before any callback. Its container is only made visible in onBannerLoaded.
        val bindingView: ViewAdsBannerUnityBinding =
            ViewAdsBannerUnityBinding.inflate(layoutInflater)
        val bannerView: BannerView =
            BannerView(activity, "Banner_Android", UnityBannerSize(475, 120))
        bannerView.setListener(object : BannerView.IListener {
            override fun onBannerLoaded(bannerAdView: BannerView?) {
                Log.d("PBL-foot", "onBannerLoaded: ")
                bindingView.root.visibility = View.VISIBLE
                binding.leaseorderfragmentRcv.scrollToPosition(0)
            }

            override fun onBannerClick(bannerView: BannerView?) {
                Log.d("PBL-foot", "onBannerClick: ")
            }

            override fun onBannerFailedToLoad(
                bannerAdView: BannerView?,
                errorInfo: BannerErrorInfo?
            ) {
                Log.d("PBL-foot", "onBannerFailedToLoad: bannerAdView $bannerAdView ")
                Log.d("PBL-foot", "onBannerFailedToLoad: errorInfo ${errorInfo?.errorMessage}")
            }

            override fun onBannerLeftApplication(bannerView: BannerView?) {
                Log.d("PBL-foot", "onBannerLeftApplication: bannerView $bannerView ")

            }

            override fun onBannerShown(bannerAdView: BannerView?) {
                Log.d("PBL-foot", "onBannerShown: ")
            }

        })
        // The banner is attached to the container after loading starts. Failure, click and shown
        // callbacks only log.
        bannerView.load()
        bindingView.root.addView(bannerView)
        sliceAdapter.setFooterWithEmptyEnable(true)
        sliceAdapter.addFooterView(bindingView.root)
    }

    /**
     * 创建网络错误占位视图
     */
    private fun createNetworkErrorWidget(): EmptyWidget {
        // The retry button reloads the first page the same way pull-to-refresh does and leaves
        // retryCount unchanged.
        return EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(
                getColor(
                    mContext,
                    R.color.color_df_transparent
                )
            )
            setEmptyContent(
                R.drawable.img_network_null,
                getString(R.string.str_no_network)
            )
            setActionButton(
                getString(
                    mContext,
                    R.string.str_refresh
                )
            ) { view: View? ->
                viewModel.resetRentPaging()
                viewModel.loadRentList(mContext, false, true)
            }
        }
    }

    /**
     * newInstance is the way to pass the status; it writes the "order_status" argument that the
     * orderStatus delegate reads.
     */
    companion object {
        /**
         * 创建OrderTabPageSlice的新实例
         * @param orderstatus 订单状态
         * @return OrderTabPageSlice实例
         */
        public fun newInstance(orderstatus: String): OrderTabPageSlice {
            val slice = OrderTabPageSlice()
            slice.arguments = Bundle().apply {
                putString("order_status", orderstatus)
            }
            return slice
        }
    }

    /**
     * 加载下一页数据
     */
    private fun loadNextPage() {
        // Continues from the view model's current paging state without resetting it. The result
        // comes back as a non-first-page result in the rentLiveData observer.
        viewModel.loadRentList(mContext, false, false)
    }

    /**
     * Any non-empty stored "user_token" counts as signed in. This gates the onVisible reload and
     * the status-refresh event.
     */
    private fun hasUserToken(): Boolean = userCache.string("user_token").isNotEmpty()
}
