package com.quamedex.modulehome.ui.treasure.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.entity.TreasureOrderInfoBean
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.FragmentTreasureRecordStateListBinding
import com.quamedex.modulehome.ui.treasure.adapter.TreasureRecordAdapter
import com.quamedex.modulehome.ui.treasure.vm.TreasureRecordListVM
import draratia.ResourceUtils
import draratia.lazyFragmentInt

/**
 * 夺宝记录的一个标签页：按用户中奖状态分页加载记录（-1 全部，2 已中奖）
 */
class TreasureRecordStateListFragment :
    QuameDexAppFragment<TreasureRecordListVM, FragmentTreasureRecordStateListBinding>() {

    /**
     * The userLotteryStatus this tab asks for; -1 sends no filter.
     */
    private val status by lazyFragmentInt(PARAM_STATUS)

    private val recordAdapter = TreasureRecordAdapter()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTreasureRecordStateListBinding {
        return FragmentTreasureRecordStateListBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.rvRecords.adapter = recordAdapter
        binding.refreshLayout.setRefreshListener(QMUIPullRefreshLayout.OnRefreshListener {
            refresh(false)
        })
        recordAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.syncTreasureRecordList(mContext, status, showLoading = false, isFirstPage = false)
        }
    }

    override fun initData() {
        viewModel.recordListState.observe(viewLifecycleOwner) { onRecordPage(it) }
        refresh(true)
    }

    /**
     * Reloads from the first page; reset() lets a list that reached its end page again.
     */
    private fun refresh(showLoading: Boolean) {
        viewModel.reset()
        viewModel.syncTreasureRecordList(mContext, status, showLoading, isFirstPage = true)
    }

    private fun onRecordPage(page: PaginationDataWrapper<*>) {
        val records = page.data?.filterIsInstance<TreasureOrderInfoBean>().orEmpty()
        if (page.isFirstPage) {
            binding.refreshLayout.finishRefresh()
            when (page.loadState) {
                DataLoadState.SUCCESS -> {
                    recordAdapter.setList(records)
                    if (records.isEmpty()) recordAdapter.setEmptyView(emptyView())
                }
                // A failed first page keeps what is shown, unless nothing is shown yet.
                DataLoadState.NO_NETWORK, DataLoadState.FAIL -> {
                    if (recordAdapter.data.isEmpty()) {
                        recordAdapter.setList(null)
                        recordAdapter.setEmptyView(networkErrorView())
                    }
                }
                DataLoadState.NO_MORE -> recordAdapter.loadMoreModule.loadMoreEnd()
            }
            return
        }
        when (page.loadState) {
            DataLoadState.SUCCESS -> {
                recordAdapter.addData(records)
                recordAdapter.loadMoreModule.loadMoreComplete()
            }
            DataLoadState.NO_MORE -> recordAdapter.loadMoreModule.loadMoreEnd()
            DataLoadState.FAIL, DataLoadState.NO_NETWORK -> recordAdapter.loadMoreModule.loadMoreFail()
        }
    }

    private fun emptyView(): EmptyWidget =
        EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(ResourceUtils.getColor(mContext, R.color.color_df_transparent))
            setEmptyContent(R.drawable.img_data_null, getString(R.string.str_data_null))
        }

    private fun networkErrorView(): EmptyWidget =
        EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(ResourceUtils.getColor(mContext, R.color.color_df_transparent))
            setEmptyContent(R.drawable.img_network_null, getString(R.string.str_no_network))
            setRetryButton(getString(R.string.str_refresh)) { refresh(true) }
        }

    companion object {
        private const val PARAM_STATUS = "status"

        @JvmStatic
        fun newInstance(status: Int): TreasureRecordStateListFragment {
            return TreasureRecordStateListFragment().apply {
                arguments = Bundle().apply { putInt(PARAM_STATUS, status) }
            }
        }
    }
}
