package com.quamedex.moduleuser.ui.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.moduleuser.databinding.UserFragmentRentOrderListBinding
import com.quamedex.moduleuser.ui.adapter.DepositRecordsAdapter
import com.quamedex.moduleuser.ui.vm.DepositRecordsVM
import router.RouterHelper

/**
 * 提现记录列表：分页加载，点击进入提现详情。
 */
@Route(path = "/user/deposit_record_fragment_list")
class DepositRecordsFragment : QuameDexAppFragment<DepositRecordsVM, UserFragmentRentOrderListBinding>() {

    private val adapter = DepositRecordsAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): UserFragmentRentOrderListBinding =
        UserFragmentRentOrderListBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.rvOrderList.layoutManager = LinearLayoutManager(mContext)
        binding.rvOrderList.adapter = adapter
        binding.refreshLayout.setRefreshListener { viewModel.loadRecords(true) }
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadRecords(false) }
        adapter.setOnItemClickListener { _, _, position ->
            RouterHelper.getInstance().build("/user/deposit_detail_path")
                .withString("id", adapter.data[position].userWithdrawId)
                .navigation()
        }
    }

    override fun observeViewModel() {
        viewModel.records().observe(this) {
            if (it.isFirstPage) {
                binding.refreshLayout.finishRefresh()
                adapter.setList(it.data)
            } else {
                it.data?.let { rows -> adapter.addData(rows) }
            }
            when (it.loadState) {
                DataLoadState.NO_MORE -> adapter.loadMoreModule.loadMoreEnd()
                DataLoadState.FAIL -> adapter.loadMoreModule.loadMoreFail()
                else -> adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun initData() {
        viewModel.loadRecords(true)
    }
}
