/*
 * Shows one paged list of collected or footprint goods, chosen by the "favorite_status" fragment
 * argument: "0" picks the collect labels, report names and order source, and any other value picks
 * the footprint ones. initView builds the adapter, item spacing, exposure tracking and back-to-top
 * button. initData then wires pull-to-refresh, event-bus reloads, load-more and item clicks, and
 * finally requests the first page. initData uses the adapter that initView creates, so initView
 * must run first. Every load goes through mViewModel.syncRecords, and one page LiveData observer
 * either replaces the list for a first page or appends to it for later pages.
 */
package com.quamedex.modulerent.ui.favourite

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ccj.client.android.analytics.bean.GoodsExposureBean
import com.quamedex.entity.Collect
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.manager.LogUtil
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.tracking.RVItemExposureTrack
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.RentFragmentPersonFavouriteBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.tools.ToastUtils
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import draratia.dp2px
import draratia.getResColor
import draratia.getResString
import draratia.lazyFragmentString

/**
 * 个人收藏 / 足迹列表
 */
@Route(path = "/rent/person_favourite")
class PersonFavouriteFragmentProvider :
    QuameDexAppFragment<PersonFavouriteVM, RentFragmentPersonFavouriteBinding>() {

    /**
     * Assigned in initView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var personFavouriteAdapter: PersonFavouriteAdapter


    /**
     * Passed unchanged as the operator of every syncRecords call and as the adapter status, and
     * compared with "0" wherever collect and footprint differ.
     */
    private val favoriteStatus by lazyFragmentString("favorite_status")

    /**
     * Starts true, so each onResume reloads the first page until a false value arrives on
     * "login_or_exit_refresh_event"; after that it keeps the last posted value.
     */
    private var shouldRefresh = true

    /**
     * Builds a new widget on each call, so every empty state gets its own view instance.
     */
    private fun emptyView(): View =
        EmptyWidget(
            hostContext
        ).apply {
            setEmptyBackgroundColor(hostContext.getResColor(R.color.color_df_transparent))
            setEmptyContent(R.drawable.img_data_null, getString(R.string.str_data_null))
        }

    /**
     * Retry asks for the first page again with sync = false, like a manual pull-to-refresh.
     */
    private fun networkErrorView(): EmptyWidget =
        EmptyWidget(hostContext).apply {
            setEmptyBackgroundColor(hostContext.getResColor(R.color.color_df_transparent))
            setEmptyContent(R.drawable.img_network_null, getString(R.string.str_no_network))
            setRetryButton(hostContext.getResString(R.string.str_refresh)) {
                mViewModel.syncRecords(hostContext, sync = false, loadMore = false, operator = favoriteStatus)
            }
        }


    override fun initData() {
        mBinding.includeSmartRefresh.setRefreshListener(object :
            QMUIPullRefreshLayout.OnRefreshListener {

            // A manual pull always reloads from the first page.
            override fun onRefresh() {
                mViewModel.syncRecords(
                    hostContext, sync = false, loadMore = false, operator = favoriteStatus
                )
            }
        })
        //外部取消/添加收藏 刷新list
        LiveEventBus.get(
            "favorite_list",
            String::class.java
        ).observe(viewLifecycleOwner) {
            // The posted string is ignored; any event reloads the first page with sync = true.
            mViewModel.syncRecords(
                hostContext, sync = true, loadMore = false, operator = favoriteStatus
            )
        }

        //外部取消/添加足迹 刷新list
        LiveEventBus.get(
            "footprint_list",
            String::class.java
        ).observe(viewLifecycleOwner) {
            // Same reload as the favourite event; only the bus key differs.
            mViewModel.syncRecords(
                hostContext, sync = true, loadMore = false, operator = favoriteStatus
            )
        }

        //加载更多
        personFavouriteAdapter.loadMoreModule.setOnLoadMoreListener {
            // Asks for the next page; the result comes back through the page observer below as a
            // non-first page.
            mViewModel.syncRecords(
                hostContext,
                sync = false,
                loadMore = true,
                operator = favoriteStatus
            )
        }

        // Network loss is checked before paging, so it clears the list and shows the retry view
        // even during load-more.
        mViewModel.getPageLiveData().observe(viewLifecycleOwner) {
            if (it.loadState == DataLoadState.NO_NETWORK) {
                // Stops the pull-to-refresh spinner in case this load came from a pull.
                mBinding.includeSmartRefresh.complete()
                personFavouriteAdapter.setList(null)
                personFavouriteAdapter.setEmptyView(networkErrorView())
                ToastUtils.s(hostContext, getText(R.string.str_here_no_network_please_check).toString())
            } else {
                if (it.isFirstPage) {
                    // Clears old rows first, so an empty first page never leaves stale items
                    // behind the empty view.
                    if (!personFavouriteAdapter.dataList.isNullOrEmpty()) {
                        personFavouriteAdapter.setList(null)
                    }
                    mBinding.includeSmartRefresh.complete()
                    if (!it.data.isNullOrEmpty()) {
                        personFavouriteAdapter.setList(it.data as List<Collect>)
                        // Keeps dataList pointing at the current page data, so the emptiness check
                        // above sees the current list on the next first page.
                        personFavouriteAdapter.dataList = it.data as MutableList<Collect?>
                        // A fresh first page always starts at the top, even after the user had
                        // scrolled down.
                        mBinding.rvDetails.scrollToPosition(0)
                    } else {
                        personFavouriteAdapter.setList(null)
                        personFavouriteAdapter.setEmptyView(emptyView())
                    }

                } else {
                    // Load states other than these three leave the load-more footer as it is.
                    when (it.loadState) {
                        DataLoadState.SUCCESS -> {
                            personFavouriteAdapter.loadMoreModule.loadMoreComplete()
                        }
                        DataLoadState.NO_MORE -> {
                            personFavouriteAdapter.loadMoreModule.loadMoreEnd()
                        }
                        DataLoadState.FAIL -> {
                            personFavouriteAdapter.loadMoreModule.loadMoreFail()
                        }
                        else -> {

                        }
                    }
                    // Runs for every state, including FAIL and NO_MORE; null data becomes an empty
                    // list, so nothing is appended.
                    personFavouriteAdapter.addData(it.data.orEmpty() as List<Collect>)
                }
            }
        }

        //列表item点击事件
        personFavouriteAdapter.setOnItemClickListener { adapter, itemView, position ->
            val item = personFavouriteAdapter.data[position]
            // Read from adapter.data at the clicked position, so it matches what is shown after
            // appends.
            val accountSeatId = item.accountSeatId
            clickAnalytics(
                JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT,
                JJEventAnalytics.EventCategory.EC_PERSON_FAVOURITE,
                mapOf("hid" to accountSeatId)
            )
            Log.e("xxxxxx111111", favoriteStatus)
            // Status "0" opens the detail page as COLLECT, any other status as FOOTPRINT.
            ARouter.getInstance().build("/rent/game_video_rent_detail")
                .withString("id", accountSeatId)
                .withString("from_page", "个人收藏")
                .withInt(
                    "orderSource",
                    if (favoriteStatus == "0") GoodsSource.COLLECT else GoodsSource.FOOTPRINT
                )
                .navigation(hostContext)

            // Browse report tagged with the collect or footprint label, using the same "0" test.
            EventTracking.reportGoodsBrowse(
                mutableMapOf(
                    "accountSeatId" to accountSeatId,
                    "flowNodeRemark" to if (favoriteStatus == "0") "收藏" else "足迹"
                )
            )
            // The map and the bundle carry the same goodsId, one for each argument eventReport
            // takes.
            val map = mutableMapOf("goodsId" to accountSeatId)
            val bundle = Bundle()
            bundle.putString("goodsId", accountSeatId)
            EventTracking.eventReport(
                if (favoriteStatus == "0") "ug_browse_goods_detail_from_collect"
                else "ug_browse_goods_detail_from_footprint",
                map,
                bundle
            )
        }
        //点击了列表子项的右侧立即出租按钮
        personFavouriteAdapter.actionListener = { itemView, childView, i ->
            val accountSeatId = personFavouriteAdapter.data[i as Int].accountSeatId
            if (accountSeatId.isNotEmpty()) {
                // Only the rent-now button is handled; taps on other children, or rows with an
                // empty accountSeatId, do nothing.
                when ((childView as View).id) {
                    //立即出租
                    R.id.tv_rent_now -> {
                        clickAnalytics(
                            JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT,
                            JJEventAnalytics.EventCategory.EC_PERSON_FAVOURITE,
                            mapOf("hid" to accountSeatId)
                        )
                        // Same detail route as an item click, but orderSource is the literal 5 for
                        // status "0" and 6 otherwise.
                        ARouter.getInstance().build("/rent/game_video_rent_detail")
                            .withString("id", accountSeatId)
                            .withString("from_page", "个人收藏")
                            .withInt("orderSource", if (favoriteStatus == "0") 5 else 6)
                            .navigation(hostContext)

                        val map = mutableMapOf("goodsId" to accountSeatId)
                        val bundle = Bundle()
                        bundle.putString("goodsId", accountSeatId)
                        EventTracking.eventReport(
                            if (favoriteStatus == "0") "ug_click_order_from_collect"
                            else "ug_click_order_from_footprint",
                            map,
                            bundle
                        )
                    }
                }
            }
        }
        // Requested after every observer above is registered, so the first page is rendered when
        // it arrives.
        mViewModel.syncRecords(hostContext, sync = true, loadMore = false, operator = favoriteStatus)

        //登录成功，退出登录，订单变化 --- 其他界面操作了, 刷新当前界面
        LiveEventBus.get(
            "login_or_exit_refresh_event",
            Boolean::class.java
        )
            .observe(this) {
                // Stored only; the reload itself happens on the next onResume.
                shouldRefresh = it
            }
    }

    override fun initView() {
        super.initView()
        Log.e("xxxxxxx===",favoriteStatus)
        // Created and given the status before it is attached to the RecyclerView below.
        personFavouriteAdapter =
            PersonFavouriteAdapter()
        personFavouriteAdapter.status = favoriteStatus
        mBinding.rvDetails.apply {
            layoutManager = LinearLayoutManager(hostContext)
            addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // With verticalSpacing at 8dp, row 0 gets 8dp on top and later rows 4dp,
                        // and each row 4dp below, so neighbours end up 8dp apart.
                        val position = parent.getChildAdapterPosition(view)
                        outRect.left = sideSpacing
                        outRect.right = sideSpacing
                        outRect.bottom = verticalSpacing / 2
                        if (position == 0) {
                            outRect.top = verticalSpacing
                        } else {
                            outRect.top = verticalSpacing / 2
                        }
                    }
                }
            )
            adapter = personFavouriteAdapter
        }

        val rvItemExposureTrack = RVItemExposureTrack(mBinding.rvDetails)
        // Indexes beyond adapter.data are skipped, so only loaded items are reported.
        rvItemExposureTrack.mExposureCallback = { index, timestamp ->
            if (index < personFavouriteAdapter.data.size) {
                val data = personFavouriteAdapter.data[index]
                val goodsId = data.accountSeatId
                LogUtil.debug(TAG, "PFF#ExposureItem, pos: $index, goodsId: $goodsId")

                // Queues one exposure record per reported item, with pageName set to the collect
                // or footprint label.
                EventReportManager.addGoodsExposure(GoodsExposureBean().apply {
                    gameId = data.gameId
                    this.goodsId = goodsId
                    this.pageName = if (favoriteStatus == "0") "收藏" else "足迹"
                    this.timestamp = timestamp
                })

                val map = mutableMapOf(
                    "goodsId" to data.accountSeatId,
                    "exposure" to if (favoriteStatus == "0") "收藏" else "足迹"
                )
                val bundle = Bundle()
                bundle.putString("goodsId", data.accountSeatId)
                // The test is inverted compared with the map, but it yields the same label for
                // each status.
                bundle.putString("exposure", if (favoriteStatus != "0") "足迹" else "收藏")
                EventTracking.eventReport("ug_goods_exposure", map, bundle)
            }
        }
        // Tracking is bound to the fragment lifecycle passed in here.
        rvItemExposureTrack.startTrack(lifecycle)

        mBinding.ibTop.setOnClickListener {
            // Hidden at once on tap; the scroll listener then updates it as the list moves.
            mBinding.ibTop.visibility = View.INVISIBLE
            mBinding.rvDetails.scrollToPosition(0)
        }

        mBinding.rvDetails.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scroll distance in pixels from the top of the list content.
                val offsetY = recyclerView.computeVerticalScrollOffset()
                Log.e(
                    "xyh",
                    "dx: $dx,  dy: $dy,  offsetY: $offsetY" + " screenHeight:${
                        CommonUtil.getScreenHeight(
                            hostContext
                        )
                    }"
                )
                // Example: on a 2000px screen where 70dp is 210px, the button shows once offsetY
                // passes 1790px and is GONE below that; visibility is set only when it actually
                // changes.
                if (offsetY + hostContext.dp2px(70f) > CommonUtil.getScreenHeight(hostContext)) {
                    if (mBinding.ibTop.visibility != View.VISIBLE) {
                        mBinding.ibTop.visibility = View.VISIBLE
                    }
                } else {
                    if (mBinding.ibTop.visibility != View.GONE) {
                        mBinding.ibTop.visibility = View.GONE
                    }
                }
            }
        })
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RentFragmentPersonFavouriteBinding {
        // Inflated without the container, so the binding root is not attached to any parent here.
        return RentFragmentPersonFavouriteBinding.inflate(inflater)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page without sync on every resume while the flag is true, including
        // the first resume after initData's own request.
        if (shouldRefresh) {
            mViewModel.syncRecords(hostContext, sync = false, loadMore = false, operator = favoriteStatus)
        }
    }

    /**
     * 竖向间距
     */
    private val verticalSpacing: Int by lazy {
        // Lazy because it needs hostContext; it is first read during item layout.
        hostContext.dp2px(8f)
    }

    /**
     * 左右间距
     */
    private val sideSpacing: Int by lazy {
        // 0dp, so rows get no left or right inset.
        hostContext.dp2px(0f)
    }

    companion object {
        /**
         * Tag used for the exposure debug log.
         */
        private const val TAG = "PFF"
    }

}
