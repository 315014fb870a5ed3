/*
 * Shows one status tab's rent orders as a paged list, loaded through UserShareVM and shown in
 * RentOrderListAdapter. A pull-to-refresh, a matching "user_get_rent_order_list" event or a
 * date-change event clears the local orders list, resets the view model and asks for the first
 * page. A load-more asks for the next page and keeps what is loaded. observeViewModel replaces the
 * list on a first page and appends on later pages, and it posts the total count back over
 * LiveEventBus. mDate and mAdapter are lateinit and are set in initView, so initListener and the
 * observers rely on initView having run first.
 */
package com.quamedex.moduleuser.ui.activity

import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.OrderListItem
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserFragmentRentOrderListBinding
import com.quamedex.moduleuser.ui.adapter.RentOrderListAdapter
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.AccountStatusBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import router.RouterHelper
import draratia.ResourceUtils
import draratia.int
import draratia.string

/**
 * 租号订单-列表
 */
@Route(path = "/user/rent_order_fragment_list")
class RentOrderListFragment : QuameDexAppFragment<UserShareVM, UserFragmentRentOrderListBinding>() {

    /**
     * 0--进行中
     * 1--待申诉
     * 2--已完成
     * 3--已取消
     */
    private val status by int("status")

    private val date by string("date")

    /**
     * Starts as the date argument. Each date-change event then overwrites it, so every later
     * request from this tab uses the newest date.
     */
    private lateinit var mDate: String

    /**
     * Local copy of the loaded rows. It is cleared before every reload and grows by each non-empty
     * page. An empty first page hands it to setList, and at that point it is already empty.
     */
    private val orders = ArrayList<OrderListItem>()

    private lateinit var mAdapter: RentOrderListAdapter

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): UserFragmentRentOrderListBinding {
        return UserFragmentRentOrderListBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        binding.refreshLayout.setRefreshListener {
            orders.clear()
            // The list and the view model are reset before the first-page request so the coming
            // page replaces the old rows instead of extending them.
            viewModel.reset()
            viewModel.getAccountOwnerOrderList(true, status, true, mDate)
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The flags are false and orders is kept, so the result arrives as a non-first page
            // and is appended.
            viewModel.getAccountOwnerOrderList(false, status, false, mDate)
        }

        LiveEventBus.get("user_get_rent_order_list", AccountStatusBean::class.java)
            .observe(this) {
                // Only the tab whose status matches the event reloads. Other tabs ignore it.
                if (it.statusId == status) {
                    orders.clear()
                    viewModel.reset()
                    viewModel.getAccountOwnerOrderList(true, status, true, mDate)
                }
            }

        LiveEventBus.get("user_refresh_when_date_change", List::class.java)
            .observe(this) {
                // The payload is [status, date]. The date is stored before the status check, so
                // every tab takes it. For example, posting [2, d] sets mDate to d everywhere but
                // reloads only the status 2 tab. A non-String second element throws
                // ClassCastException.
                mDate = it[1] as String
                if (it[0] == status) {
                    orders.clear()
                    viewModel.reset()
                    viewModel.getAccountOwnerOrderList(true, status, true, mDate)
                }
            }

        // The tapped row's orderId and accountSeatId are passed to the detail route as "id" and
        // "goodsId".
        mAdapter.setOnItemClickListener { _, _, position ->
            RouterHelper.getRouter().build("/user/rent_order_detail")
                .withString("id", mAdapter.data[position].orderId)
                .withString("goodsId", mAdapter.data[position].accountSeatId)
                .navigation()
        }
    }

    override fun initView() {
        mDate = date
        binding.rvOrderList.layoutManager = LinearLayoutManager(mContext)
        binding.rvOrderList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every row except the first gets an 8dp top gap, so the list has no space above
                // its first item.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = ResourceUtils.dp2px(mContext, 8f)
                }
            }
        })

        mAdapter = RentOrderListAdapter()
        binding.rvOrderList.adapter = mAdapter

        binding.backTop.setOnClickListener {
            // The button is set INVISIBLE here. The next onScrolled below the threshold then sets
            // it GONE.
            binding.backTop.visibility = View.INVISIBLE
            binding.rvOrderList.scrollToPosition(0)
        }
        binding.rvOrderList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Worked example: with a 2000px screen and 70dp equal to 210px, the button appears
                // once the offset passes 1790px.
                val offsetY = recyclerView.computeVerticalScrollOffset()
                Log.e("debug","dx: $dx,  dy: $dy,  offsetY: $offsetY screenHeight:${CommonUtil.getScreenHeight(mContext)}")
                // 滑动距离接近一屏时显示回到顶部按钮
                if (offsetY + ResourceUtils.dp2px(mContext, 70f) > CommonUtil.getScreenHeight(mContext)) {
                    if (binding.backTop.visibility != View.VISIBLE) {
                        binding.backTop.visibility = View.VISIBLE
                    }
                } else {
                    if (binding.backTop.visibility != View.GONE) {
                        binding.backTop.visibility = View.GONE
                    }
                }
            }
        })
    }

    override fun observeViewModel() {
        viewModel.getTotalCount().observe(this, Observer {
            val arrIndicator = ArrayList<Int>()
            arrIndicator.add(status)
            // The count is forwarded as [status, count] so the indicator for this tab can be
            // updated. A null count throws at the non-null assertion.
            arrIndicator.add(it!!.toInt())
            LiveEventBus.get("user_refresh_rent_order_indicator", List::class.java).post(arrIndicator)
        })
        viewModel.getPages().observe(this, Observer {
            // A first page always stops the refresh animation. Null or empty data shows the empty
            // view. Otherwise the page becomes the adapter list and is also copied into orders.
            if (it.isFirstPage) {
                binding.refreshLayout.finishRefresh()
                if (it.data == null) {
                    mAdapter.setList(orders)
                    mAdapter.setEmptyView(createEmptyView())
                } else {
                    if (it.data!!.isNotEmpty()) {
                        orders.addAll(it.data!!)
                        mAdapter.setList(it.data!!)
                    } else {
                        mAdapter.setList(orders)
                        mAdapter.setEmptyView(createEmptyView())
                    }
                }
            } else {
                // On later pages, the load-more footer is first set from the load state, then any
                // non-empty data is appended to both orders and the adapter.
                when (it.loadState) {
                    DataLoadState.SUCCESS -> {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                    DataLoadState.NO_MORE -> {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                    DataLoadState.FAIL -> {
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                    else -> {}
                }
                if (it.data != null) {
                    if (it.data!!.isNotEmpty()) {
                        orders.addAll(it.data!!)
                        mAdapter.addData(it.data!!)
                    }
                }
            }
        })
    }

    private fun createEmptyView(): View {
        val emptyWidget = EmptyWidget(mContext)
        emptyWidget.setEmptyBackgroundColor(ResourceUtils.getColor(mContext, R.color.color_df_transparent))
        var emptyTips: String? = null
        // Each status picks its empty message, and 99 has its own. Any other status leaves
        // emptyTips null, and the non-null assertion below then throws.
        when (status) {
            0 -> {
                emptyTips = resources.getString(R.string.no_processing_order)
            }
            1 -> {
                emptyTips = resources.getString(R.string.no_complaining_order)
            }
            2 -> {
                emptyTips = resources.getString(R.string.no_finished_order)
            }
            3 -> {
                emptyTips = resources.getString(R.string.no_cancel_order)
            }
            99 -> {
                emptyTips = resources.getString(R.string.no_rent_order_tips)
            }
        }
        emptyWidget.setEmptyImageAndText(R.drawable.img_data_null, emptyTips!!)
        return emptyWidget
    }

}
