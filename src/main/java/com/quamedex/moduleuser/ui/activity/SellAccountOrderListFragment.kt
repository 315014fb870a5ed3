/*
 * Shows a paged list of sell-account orders filtered by a status id and a date, both taken from
 * the fragment arguments. initView sets up the RecyclerView, its row spacing and a back-to-top
 * button, observeViewModel turns the view model's page results into adapter updates and posts the
 * total count on the event bus, and initData wires pull-to-refresh, load-more, item clicks and two
 * bus events. Every reload path clears orderList, calls reset on the view model and requests the
 * first page, whose result then arrives through getPages.
 */
package com.quamedex.moduleuser.ui.activity

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.OrderListItem
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserFragmentRentOrderListBinding
import com.quamedex.moduleuser.ui.adapter.SellAccountOrderListAdapter
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.AccountStatusBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import draratia.ResourceUtils
import draratia.lazyFragmentInt
import draratia.lazyFragmentString
import router.RouterHelper

/**
 * 出售账号订单列表
 */
@Route(path = "/user/sell_account_order_fragment_list")
class SellAccountOrderListFragment :
    QuameDexAppFragment<UserShareVM, UserFragmentRentOrderListBinding>() {

    /**
     * Selects the empty-view text and decides which bus events this fragment reacts to.
     */
    private val statusId by lazyFragmentInt("status")
    private val dateArg by lazyFragmentString("date")

    /**
     * Starts as the date argument and is replaced by date-change events, so every later request
     * uses the newest date.
     */
    private lateinit var mDate: String

    private lateinit var mAdapter: SellAccountOrderListAdapter

    /**
     * Collects the rows of every page loaded since the last reload; it is cleared before each
     * first-page request.
     */
    private val orderList: MutableList<OrderListItem> = ArrayList()

    /**
     * Only statuses 0, 1, 2, 3 and 99 have an empty-view text.
     */
    private fun createEmptyView(): View {
        var emptyStr: String? = null
        when (statusId) {
            0 -> emptyStr = resources.getString(R.string.no_processing_order)
            1 -> emptyStr = resources.getString(R.string.no_complaining_order)
            2 -> emptyStr = resources.getString(R.string.no_finished_order)
            3 -> emptyStr = resources.getString(R.string.no_cancel_order)
            99 -> emptyStr = resources.getString(R.string.no_rent_order_tips)
        }
        val emptyWidget = EmptyWidget(mContext)
        emptyWidget.setEmptyBackgroundColor(ResourceUtils.getColor(mContext, R.color.color_df_transparent))
        emptyWidget.setEmptyData(R.drawable.img_data_null, emptyStr!!)
        return emptyWidget
    }

    override fun initView() {

        mDate = dateArg
        mBinding.rvOrderList.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvOrderList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Gives every row except the first an 8dp top gap, so space appears only between
                // rows.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = ResourceUtils.dp2px(
                        mContext,
                        8f
                    )
                }
            }
        })
        mAdapter = SellAccountOrderListAdapter()
        mBinding.rvOrderList.adapter = mAdapter
        // The button hides at once, and the scroll listener then sets its visibility again from
        // the new offset.
        mBinding.backTop.setOnClickListener {
            mBinding.backTop.visibility = View.INVISIBLE
            mBinding.rvOrderList.scrollToPosition(0)
        }
        mBinding.rvOrderList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 滚动超过一屏时显示回到顶部按钮
                if (recyclerView.computeVerticalScrollOffset() + ResourceUtils.dp2px(
                        mContext,
                        70f
                    ) > CommonUtil.getScreenHeight(mContext)
                ) {
                    // Visibility is assigned only when it changes, because this runs on every
                    // scroll event; for example, with dp2px(70f) = 210 and a screen height of
                    // 2000, the button shows once the offset passes 1790.
                    if (mBinding.backTop.visibility != View.VISIBLE) {
                        mBinding.backTop.visibility = View.VISIBLE
                    }
                } else {
                    if (mBinding.backTop.visibility != View.GONE) {
                        mBinding.backTop.visibility = View.GONE
                    }
                }
            }
        })
    }

    override fun observeViewModel() {
        // Posts a two-element list, the status id first and the count second, so the receiver can
        // tell which status the count belongs to.
        mViewModel.getTotalCount().observe(
            this
        ) { s ->
            val countList: MutableList<Any> = ArrayList()
            countList.add(statusId)
            countList.add(s.toInt())
            LiveEventBus.get("user_refresh_rent_order_indicator", MutableList::class.java)
                .post(countList)
        }
        mViewModel.getPages().observe(this) { list ->
            if (list.isFirstPage) {
                mBinding.refreshLayout.finishRefresh()
                // A null or empty first page shows the empty view built for the current status.
                if (list.data == null) {
                    mAdapter.setList(orderList)
                    mAdapter.setEmptyView(createEmptyView())
                } else {
                    // A non-empty first page is appended to orderList and also replaces the
                    // adapter's data.
                    if (list.data!!.isNotEmpty()) {
                        orderList.addAll(list.data!!)
                        mAdapter.setList(list.data)
                    } else {
                        mAdapter.setList(orderList)
                        mAdapter.setEmptyView(createEmptyView())
                    }
                }
            } else {
                // For later pages the load state drives the footer: SUCCESS completes, NO_MORE
                // ends, FAIL marks failure, and any other state leaves the footer unchanged.
                when (list.loadState) {
                    DataLoadState.SUCCESS -> mAdapter.loadMoreModule.loadMoreComplete()
                    DataLoadState.NO_MORE -> mAdapter.loadMoreModule.loadMoreEnd()
                    DataLoadState.FAIL -> mAdapter.loadMoreModule.loadMoreFail()
                    else -> {}
                }
                // Rows from later pages are appended both to orderList and to the adapter.
                list.data?.let {
                    if (it.isNotEmpty()) {
                        orderList.addAll(it)
                        mAdapter.addData(it)
                    }
                }
            }
        }
    }

    override fun initData() {
        mBinding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                orderList.clear()
                mViewModel.reset()
                // First-page request; the load-more call below passes false in both flag positions
                // instead.
                mViewModel.getAccountOwnerSellAccountOrderList(true, statusId, true, mDate)
            }
        })
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getAccountOwnerSellAccountOrderList(
                false,
                statusId,
                false,
                mDate
            )
        }
        LiveEventBus.get("user_get_rent_order_list", AccountStatusBean::class.java)
            .observe(this) {
                // Only the fragment whose status id matches the event reloads.
                if (it.statusId == statusId) {
                    orderList.clear()
                    mViewModel.reset()
                    mViewModel.getAccountOwnerSellAccountOrderList(true, statusId, true, mDate)
                }
            }
        LiveEventBus.get("user_refresh_when_date_change", MutableList::class.java)
            .observe(this) {
                // The date is taken from index 1 before the status at index 0 is checked, so every
                // fragment adopts the new date, but only the matching one reloads now.
                mDate = it[1] as String
                if (it[0] == statusId) {
                    orderList.clear()
                    mViewModel.reset()
                    mViewModel.getAccountOwnerSellAccountOrderList(true, statusId, true, mDate)
                }
            }
        // The position indexes the adapter's own data, which is exactly what the list shows.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Opens the sale detail page, passing the order sale id as a string and accountSeatId
            // as goodsId.
            RouterHelper.getInstance().build("/order/sale_detail")
                .withString("id", item.orderSaleId.toString())
                .withString("goodsId", item.accountSeatId)
                .navigation()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): UserFragmentRentOrderListBinding {
        // Passes false so the inflated view is not attached to the group here; the caller attaches
        // it.
        return UserFragmentRentOrderListBinding.inflate(inflater, group, false)
    }
}
