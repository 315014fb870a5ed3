/*
 * Shows a paginated list of rent money flows, using RentMoneyDetailVM for data and
 * RentMoneyListAdapter for the rows. initView registers the observer, builds the adapter and asks
 * for the first page. Pull-to-refresh resets the page and reloads. Scrolling to the end triggers
 * load-more. Every result comes back through getRentMoneyData into onPageLoaded, which replaces
 * the rows for a first page and appends them for later pages.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityRentMoneyDetailBinding
import com.quamedex.moduleuser.ui.adapter.RentMoneyListAdapter
import com.quamedex.moduleuser.ui.vm.RentMoneyDetailVM
import com.quamedex.moduleuser.vo.MoneyFlow
import draratia.ResourceUtils

/**
 * @Description 租金明细
 */
@Route(path = "/user/rent_money_detail", extras = 2)
class RentMoneyDetailActivity : BaseAppCompatActivity<RentMoneyDetailVM, UserActivityRentMoneyDetailBinding>() {

    /**
     * Assigned only in setupRecyclerView, so initView must run before initEvent reads
     * loadMoreModule, or the access throws.
     */
    private lateinit var adapter: RentMoneyListAdapter

    override fun overrideStatusBar(isLightMode: Boolean, isTransparent: Boolean, colorRes: Int) {
        // Ignores the caller's arguments and always passes false, true and the level-5 gray colour
        // to the base implementation.
        super.overrideStatusBar(false, true, ResourceUtils.getColor(this, R.color.color_df_gray_level5))
    }

    override fun getViewBinding(): UserActivityRentMoneyDetailBinding = UserActivityRentMoneyDetailBinding.inflate(layoutInflater)

    override fun initEvent() {
        /**TitleBar标题栏回调*/
        getBinding().titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(titleBar: View) {
                onBackPressed()
            }

            override fun onCenterClick(titleBar: View) {
            }

            override fun onRightClick(titleBar: View) {
            }
        })
        //刷新
        getBinding().refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The page is reset before loading, so the refresh requests the first page again
                // and its result takes the isFirstPage branch that ends the spinner.
                viewModel.resetPage()
                viewModel.loadData(true)
            }
        })
        // 加载更多
        adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
    }

    private fun onLoadMore() {
        viewModel.loadData(false)
    }

    override fun initView() {
        observeData()
        setupRecyclerView()
        viewModel.loadData()
    }

    private fun observeData() {
        viewModel.getRentMoneyData().observe(this) {
            onPageLoaded(it)
        }
    }

    private fun onPageLoaded(wrapper: PaginationDataWrapper<MoneyFlow>) {
        //初始化页面
        if (wrapper.isFirstPage) {
            getBinding().refreshLayout.refreshComplete()
            // The first page must carry non-null data, because the !! throws on null. An empty
            // list clears the rows and shows the empty view.
            if (wrapper.data!!.isNotEmpty()) {
                adapter.setList(wrapper.data)
            } else {
                adapter.setList(wrapper.data)
                // A new EmptyWidget is built for each empty first page, replacing the one set in
                // setupRecyclerView.
                adapter.setEmptyView(createEmptyView())
            }
        } else {//加载更多
            // Maps the load-more result to the footer state: success allows further loads, NO_MORE
            // ends paging, FAIL offers a retry, and any other state leaves the footer unchanged.
            when (wrapper.loadState) {
                DataLoadState.SUCCESS -> adapter.loadMoreModule.loadMoreComplete()
                DataLoadState.NO_MORE -> adapter.loadMoreModule.loadMoreEnd()
                DataLoadState.FAIL -> adapter.loadMoreModule.loadMoreFail()
                else -> {
                }
            }
            // A null or empty page appends no rows, so only the footer state changes.
            wrapper.data?.let { list ->
                if (list.isNotEmpty()) {
                    adapter.addData(list)
                }
            }
        }
    }


    /**
     * 构建布局
     */
    private fun setupRecyclerView() {
        getBinding().recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = RentMoneyListAdapter()
        getBinding().recyclerView.adapter = adapter
        adapter.setEmptyView(createEmptyView())
    }

    /**
     * 设置空数据视图
     */
    private fun createEmptyView(): View {
        val emptyWidget = EmptyWidget(this)
        // The transparent background lets the list area's own background show behind the
        // placeholder.
        emptyWidget.setEmptyBackgroundColor(ResourceUtils.getColor(applicationContext, R.color.color_df_transparent))
        emptyWidget.setEmptyData(
            R.drawable.img_data_null,
            emptyWidget.resources.getString(R.string.empty_data)
        )
        return emptyWidget
    }
}
