/*
 * Shows a vertical, paged feed of game videos for rent and lets the user place an order or collect
 * an item from each card. initView sets up the list, decoration, exposure tracking and LiveData
 * observers, then requests the first page. initEvent wires the title bar, load-more, video
 * autoplay scrolling and child clicks. Pages arrive through viewModel.pages into handlePageData,
 * and collect changes arrive through collectUpdates. A single EventBus observer reopens the order
 * dialog after a recharge succeeds. Video playback follows the activity's pause, resume and
 * destroy calls.
 */
package com.quamedex.modulerent.ui.gamevideo

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ccj.client.android.analytics.bean.EventAnalyticsBean
import com.quamedex.entity.CouponBean
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsNodeType
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.Result
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.manager.EventBusHelper
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper2
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.RVItemExposureTrack
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.ActivityGameVideoListBinding
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import draratia.ResourceUtils
import draratia.lazyActivityBoolean
import draratia.lazyActivityInt
import draratia.lazyActivityString
import userservice.UserServiceProvider
import router.RouterHelper
import order.service.OrderServiceProvider
import loginservice.LoginServiceLocator

/**
 * Reached through the router path below; the values read by the lazyActivity delegates are the
 * extras that navigation supplies.
 */
@Route(path = "/rent/game_video_list2")
class GameVideoListActivity :
    BaseAppCompatActivity<GameVideoVM, ActivityGameVideoListBinding>() {

    // 页面传入参数
    private val gameId: String by lazyActivityString("gameId")

    private val categoryType: Int by lazyActivityInt("categoryType")

    private val accountSeatId: String by lazyActivityString("accountSeatId")

    private val isFirstTab: Boolean by lazyActivityBoolean("isFirstTab")

    private val gameName: String by lazyActivityString("gameName")

    private val goodType: String by lazyActivityString("good_type")

    private val sourceName: String by lazyActivityString("source_name")

    private val orderSource: Int by lazyActivityInt("orderSource")
    /**
     * Set when the activity object is created; onDestroy measures the browsing duration from this
     * value.
     */
    private var startTime: Long? = System.currentTimeMillis()

    /**
     * Seat id of the most recent order attempt; being non-null also marks that the payment
     * observer is already registered.
     */
    private var paymentSeatId: String? = null

    // 核心组件
    private lateinit var mAdapter: GameVideoAdapter
    /**
     * mAdapter and mLinearLayoutManager are lateinit and only assigned in initView, so initEvent
     * needs initView to have run first.
     */
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    /**
     * Lazy so the dimension is read on first use by the item decoration, when the activity context
     * is ready.
     */
    private val itemSpacing: Int by lazy {
        resolveItemSpacing(this)
    }

    /**
     * Setup helpers live here and receive the activity as host, so they can reach its private
     * members.
     */
    companion object {
        private fun resolveItemSpacing(host: GameVideoListActivity): Int {
            return ResourceUtils.getDimen(host, R.dimen.dp16).toInt()
        }

        private fun initEvent(host: GameVideoListActivity) {
            host.binding.titleBar.setListener(object : TitleBarListener {
                override fun onBackClick(v: View) {
                    host.onBackPressed()
                }

                override fun onSearchClick(v: View) {
                    RouterHelper.getRouter().build("/rent/game_search")
                        .withString("keywords", "")
                        .navigation()
                }

                override fun onRightClick(v: View) {

                }
            })
            // Each load-more request asks the view model for the next page; the result comes back
            // through handlePageData.
            host.mAdapter.loadMoreModule.setOnLoadMoreListener {
                loadMoreData(host)
            }
            //定义要监听的播放器id，播放器屏幕选中区域
            val playerUpHeight = (CommonUtil.getScreenHeight(host) / 2 - CommonUtil.dip2px(host, 180f))
            // The autoplay band is centred on the screen, 180dp above and below the middle; with a
            // 2000px screen and a 3x density (540px) it spans 460px to 1540px.
            val playerBottomHeight = (CommonUtil.getScreenHeight(host) / 2 + CommonUtil.dip2px(host, 180f))
            // The helper looks for the view with this id inside list items and uses the band to
            // decide which video plays.
            val scrollHelper = BannerVideoScrollHelper(
                playerId = R.id.bannerVideo,
                upThreshold = playerUpHeight,
                bottomThreshold = playerBottomHeight
            )
            //监听recyclerview滚动状态，交给播放器滚动辅助类处理
            host.binding.rvVideoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    scrollHelper.handleScrollState(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val first = host.mLinearLayoutManager.findFirstVisibleItemPosition()
                    val last = host.mLinearLayoutManager.findLastVisibleItemPosition()
                    // The fourth argument is the visible span as last minus first, so with
                    // positions 2 to 5 visible it is 3.
                    scrollHelper.handleScroll(recyclerView, first, last, last - first)
                }
            })
            // The size check drops clicks whose position is no longer inside the adapter data.
            host.mAdapter.setOnChildClickListener { itemView, childView, position ->
                if (position < host.mAdapter.data.size) {
                    val data = host.mAdapter.data[position]
                    val accountSeatId = data.accountSeatId
                    when (childView.id) {
                        R.id.tv_rent -> {
                            //视频流中-点击订单
                            EventTracking.huoJiaLiuLiangAnalyse(
                                GoodsNodeType.videoStreamMiddleClickOrderButton,
                                host.accountSeatId, null, orderSource = host.orderSource
                            )
                            // An empty token means no logged-in user, so the login flow opens
                            // instead of the order dialog.
                            val token = getUserCache().string("user_token")
                            if (token.isEmpty()) {
                                val loginService = LoginServiceLocator.getLoginService()
                                loginService?.login(
                                    JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                                    "视频列表下单-货架ID${accountSeatId}-登陆/注册"
                                )
                            } else {
                                EventTracking.goodsToOrderStatistic(
                                    DFContextHolder.getCurrentContext(), GoodsToOrderReportBean(
                                        accountSeatId,
                                        eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_CLICK_CREATE_ORDER.code,
                                        pageLocation = "货架视频列表"
                                    )
                                )
                                // The payment listener is registered with this seat, so a later
                                // recharge-success event reopens the order for the same item.
                                host.viewModel.prepareOrder(accountSeatId)
                                host.listenPaymentSuccess(accountSeatId)
                                clickAnalytics(
                                    JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT,
                                    JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                                    mapOf(
                                        "hid" to accountSeatId
                                    )
                                )
                                // 显示下单弹框
                                val orderService = OrderServiceProvider.getOrderService()
                                // The tapped item is passed to the order dialog; when its callback
                                // fires, the result is cast to CouponBean and the coupon dialog
                                // opens with the item's rent price.
                                orderService?.openRentPlaceOrder(
                                    host.supportFragmentManager,
                                    accountSeatId,
                                    host.mAdapter.data[position],
                                    JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                                    null,
                                    0,
                                    false,
                                    13,
                                    callback = {
                                        UserServiceProvider.getUserService()
                                            ?.showCouponDialog(
                                                host.supportFragmentManager,
                                                1,
                                                accountSeatId,
                                                "",
                                                (it as CouponBean).couponUserReceiveId,
                                                data.rentMoney,
                                                null
                                            )
                                    })
                            }
                        }

                        // The second argument to updateCollect is true when the item is currently
                        // collected (collectStatus == 1); the updated item comes back through
                        // collectUpdates.
                        R.id.lav_collect -> {
                            //点击收藏后上报
                            val item = host.mAdapter.data[position]
                            EventTracking.goodsToOrderStatistic(
                                DFContextHolder.getCurrentContext(), GoodsToOrderReportBean(
                                    item.accountSeatId,
                                    eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_COLLECT_ORDER.code,
                                    pageLocation = "货架视频列表"
                                )
                            )

                            //点击了收藏
                            host.viewModel.updateCollect(
                                item, item.collectStatus == 1,
                                item.accountSeatId
                            )
                        }
                    }
                }
            }

        }

        //加载下一页数据
        private fun loadMoreData(host: GameVideoListActivity) {
            // This is the only caller that passes isLoadMore = true, and it uses the gameId extra.
            host.viewModel.loadMore(
                host,
                isFirstLoad = false,
                isLoadMore = true,
                gameId = host.gameId,
                isHotLabel = false,
                categoryType = host.categoryType,
            )
        }

        /**
         * The entry report gets an extra equipmentName parameter only when a source_name extra is
         * present.
         */
        private fun initView(host: GameVideoListActivity) {
            // 进入视频流页面上报
            if (TextUtils.isEmpty(host.sourceName)) {
                EventTracking.huoJiaLiuLiangAnalyse(
                    GoodsNodeType.intoVideoStreamMiddle,
                    host.accountSeatId, null, orderSource = host.orderSource
                )
            } else {
                EventTracking.huoJiaLiuLiangAnalyse(
                    GoodsNodeType.intoVideoStreamMiddle,
                    host.accountSeatId, null, orderSource = host.orderSource,
                    sensorParams = mutableMapOf("equipmentName" to host.sourceName)
                )
            }
            // 初始化列表
            host.mLinearLayoutManager = LinearLayoutManager(
                host,
                LinearLayoutManager.VERTICAL,
                false
            )
            // The layout manager is stored on the host because the scroll listener reads the
            // visible positions from it.
            host.binding.rvVideoList.layoutManager = host.mLinearLayoutManager
            host.binding.rvVideoList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Every item except adapter position 0 gets a top gap, so spacing appears only
                    // between cards.
                    if (parent.getChildAdapterPosition(view) != 0) {
                        outRect.top = host.itemSpacing
                    }
                }
            })
            //创建适配器
            host.mAdapter = GameVideoAdapter()
            host.binding.rvVideoList.adapter = host.mAdapter

            // Exposure events are tied to the activity lifecycle and report each exposed position
            // along with its timestamp.
            val rvVideoExposureTrack = RVItemExposureTrack(host.binding.rvVideoList)
            rvVideoExposureTrack.mExposureCallback = { pos, time ->
                reportItemExposure(host, pos, time)
            }
            rvVideoExposureTrack.startTrack(host.lifecycle)
            // Observers are attached before the first request so the first page result is not
            // missed.
            observeViewModel(host)
            initData(host)
        }


        /**
         * First-page request: isLoadMore is false and isHotLabel is true, with accountSeatId
         * passed as gameId.
         */
        private fun initData(host: GameVideoListActivity) {
            //视频列表数据集合
            host.viewModel.loadFirstPage(
                host,
                isFirstLoad = false,
                isLoadMore = false,
                gameId = host.accountSeatId,
                isHotLabel = true,
                categoryType = host.categoryType
            )
        }


        private fun observeViewModel(host: GameVideoListActivity) {
            // Both observers use the activity as lifecycle owner, so updates arrive only while it
            // is active.
            host.viewModel.pages.observe(
                host
            ) { videoStreamBeanPagerData ->
                handlePageData(host, videoStreamBeanPagerData)
            }

            host.viewModel.collectUpdates.observe(host) { item ->
                updateItemCollectStatus(host, item)
            }
        }

        /**
         * Chooses among three cases: no network, first page, or a later page.
         */
        private fun handlePageData(
            host: GameVideoListActivity,
            videoStreamBeanPagerData: PaginationDataWrapper2<Result>
        ) {
            // With no network the list is cleared and an error widget with a refresh action
            // becomes the adapter's empty view.
            if (videoStreamBeanPagerData.loadState == DataLoadState.NO_NETWORK) {
                host.mAdapter.setList(null)
                host.mAdapter.setEmptyView(host.createNetworkErrorView())
            } else {
                // On the first page, non-empty data either replaces the list or is appended,
                // depending on isOwn; null entries are dropped either way.
                if (videoStreamBeanPagerData.isFirstPage) {
                    if (!videoStreamBeanPagerData.data.isNullOrEmpty()) {
                        host.binding.rvVideoList.visibility = View.VISIBLE
                        if (videoStreamBeanPagerData.isOwn){
                            host.mAdapter.setList(videoStreamBeanPagerData.data?.filterNotNull())
                        }else{
                            videoStreamBeanPagerData.data?.let { datas ->
                                if (datas.isNotEmpty()) host.mAdapter.addData(datas.filterNotNull())
                            }
                        }

                        // After the first page loads, the list jumps back to the top and the
                        // static empty view is hidden.
                        host.binding.rvVideoList.scrollToPosition(0)
                        host.binding.emptyView.visibility = View.GONE
                    } else {
                        // An empty or null first page clears the list and shows the layout's own
                        // empty view.
                        host.mAdapter.setList(null)
                        host.binding.emptyView.visibility = View.VISIBLE
                    }
                } else {
                    // Later pages update the load-more footer from the load state: SUCCESS
                    // completes, FAIL shows a retry, and NO_MORE ends paging.
                    when (videoStreamBeanPagerData.loadState) {
                        DataLoadState.SUCCESS -> {
                            host.mAdapter.loadMoreModule.loadMoreComplete()
                            host.binding.emptyView.visibility = View.GONE
                        }

                        DataLoadState.FAIL -> host.mAdapter.loadMoreModule.loadMoreFail()
                        DataLoadState.NO_MORE ->
                            host.mAdapter.loadMoreModule.loadMoreEnd()

                        else -> {
                        }
                    }
                    // Any non-empty data is appended after the footer update, whatever the load
                    // state.
                    videoStreamBeanPagerData.data?.let { data ->
                        if (data.isNotEmpty())
                            host.mAdapter.addData(data.filterNotNull())
                    }
                }
            }
        }

        /**
         * Replaces every entry with the same accountSeatId with the updated item, then refreshes a
         * single position.
         */
        private fun updateItemCollectStatus(
            host: GameVideoListActivity,
            item: Result
        ) {
            // i walks every position; index keeps the last position that matched, so matches at 1
            // and 4 give 4, and no match leaves 0.
            var i = 0
            var index = 0
            for (data in host.mAdapter.data) {
                var matchIndex = index
                if (data.accountSeatId == item.accountSeatId) {
                    host.mAdapter.data[i] = item
                    matchIndex = i
                }
                i++
                index = matchIndex
            }
            host.mAdapter.notifyItemChanged(index)
        }

        /**
         * Called by the exposure tracker; positions beyond the current data are ignored.
         */
        private fun reportItemExposure(
            host: GameVideoListActivity,
            pos: Int,
            time: Long
        ) {
            if (pos < host.mAdapter.data.size) {
                val data = host.mAdapter.data[pos]
                // Builds the conversion exposure event for this item, using the tracker's
                // timestamp rather than the current time.
                val report = EventAnalyticsBean().apply {
                    this.gameId = data.gameId
                    this.goodsId = data.accountSeatId
                    this.eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_EXPOSURE_VIDEO.code
                    pageName = "货架视频列表"
                    this.timestamp = time
                }
                EventReportManager.report(report)
                val params = mutableMapOf(
                    "goodsId" to data.accountSeatId,
                    "exposure" to "货架视频列表"
                )
                // The same goodsId and exposure parameters are sent under two event names.
                EventTracking.eventReport("ug_goods_exposure", params)
                EventTracking.eventReport("ug_acc_exposure", params)
            }
        }

        private fun onRetryClick(view: View) {}
    }


    /**
     * Used only by handlePageData for the no-network case.
     */
    private fun createNetworkErrorView(): EmptyWidget {
        return EmptyWidget(this).apply {
            setEmptyBackgroundColor(ResourceUtils.getColor(context, R.color.color_df_transparent))
            setEmptyContent(R.drawable.img_network_null, getString(R.string.str_no_network))
            setEmptyAction(
                ResourceUtils.getString(context, R.string.str_refresh),
                onRetryClick = { view ->
                    onRetryClick(view)
                })
        }
    }


    /**
     * The arguments passed in are ignored: both flags are always false and the status bar colour
     * is always black.
     */
    override fun overrideStatusBar(
        lightStatusBar: Boolean,
        lightNavigationBar: Boolean,
        statusBarColor: Int
    ) {
        super.overrideStatusBar(
            false,
            false,
            ResourceUtils.getColor(this, R.color.color_df_black)
        )
    }

    /**
     * Both overrides delegate to the companion helpers, and the base class decides when they run.
     */
    override fun initEvent() {
        Companion.initEvent(this)
    }

    override fun initView() {
        Companion.initView(this)
    }

    // 监听充值成功后自动下单事件
    private fun listenPaymentSuccess(accountSeatId: String) {
        // Only the first call registers the observer; later calls just replace the seat id that it
        // reads.
        val alreadyObserving = paymentSeatId != null
        paymentSeatId = accountSeatId
        // Returning here avoids registering a second observer, which would open the order dialog
        // twice for one event.
        if (alreadyObserving) return
        EventBusHelper.observe(
            "pay_recharge_success_and_order_automatically",
            Bundle::class.java,
            this,
            Observer<Bundle> { data ->
                val seatId = paymentSeatId ?: return@Observer
                // The seat id is read when the event arrives, so it uses the most recent order
                // attempt.
                openOrderAfterPayment(this, seatId, data)
            })
    }

    /**
     * The bundle from the event supplies the reservation hours and portfolio price status, and the
     * order opens with autoRent set to true.
     */
    private fun openOrderAfterPayment(host: GameVideoListActivity, accountSeatId: String, data: Bundle) {
        val orderSrv = OrderServiceProvider.getOrderService()
        // This callback's coupon dialog, unlike the one in the click handler, gets null instead of
        // a rent price.
        orderSrv?.openRentPlaceOrderWithCallback(host.supportFragmentManager, accountSeatId, null,
            ec = JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
            reservationHours = data.getString("reservation_hours"),
            portfolioPriceStatus = data.getInt("portfolioPriceStatus"),
            autoRent = true, orderSource = 13,
            "",
            callback = {
                val coupon = it as CouponBean
                UserServiceProvider.getUserService()?.showCouponDialog(
                    host.supportFragmentManager, 1, accountSeatId,
                    "", coupon.couponUserReceiveId,
                    null,
                    null
                )
            }
        )
    }


    /**
     * Reports how long the page stayed open, then releases every video player.
     */
    override fun onDestroy() {
        super.onDestroy()
        val endTime = System.currentTimeMillis()
        if(startTime!=null){
            // Integer division gives whole seconds, so 95,400 ms becomes 95.
            val duration=(endTime-startTime!!)/1000
            val params = mutableMapOf(
                "duration" to duration
            )
            var bundle: Bundle? = null
            params.let {
                bundle = Bundle()
                bundle?.putLong("duration",duration)
            }
            EventTracking.eventReport("ug_browse_goods_list_duration",params,bundle)
        }
        // Releasing on destroy stops playback from outliving the screen.
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Video playback pauses and resumes along with the activity.
     */
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    /**
     * Provides the binding that the base class uses as its content view.
     */
    override fun getViewBinding(): ActivityGameVideoListBinding =
        ActivityGameVideoListBinding.inflate(layoutInflater)
}
