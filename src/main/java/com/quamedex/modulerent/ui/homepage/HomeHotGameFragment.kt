package com.quamedex.modulerent.ui.homepage

import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.entity.Result
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.modulerent.databinding.FragmentHomeHotGameBinding
import draratia.lazyFragmentBoolean
import draratia.lazyFragmentString
import router.RouterHelper

/**
 * 首页热门游戏Tab的一页：该游戏可租（isSellAccount 时为在售）的账号列表。
 * 第一次可见时加载，滑到底加载下一页，首页下拉刷新（"homePullRefreshDoing"）时重新加载
 */
@Route(path = "/rent/home_hot_game2")
class HomeHotGameFragment : QuameDexAppFragment<HotGameVM, FragmentHomeHotGameBinding>() {

    private val gameId: String by lazyFragmentString("gameId")
    private val gameName: String by lazyFragmentString("gameName")
    private val isSellAccount: Boolean by lazyFragmentBoolean("isSellAccount")

    private val accountAdapter = HotGameAccountAdapter()
    private var loaded = false
    private var loadingMore = false
    private var noMore = false

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeHotGameBinding =
        FragmentHomeHotGameBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.rvAccounts.layoutManager = LinearLayoutManager(context)
        binding.rvAccounts.adapter = accountAdapter
        binding.rvAccounts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 到底且上一页已回来时加载下一页
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loadingMore && !noMore) {
                    load(true)
                }
            }
        })
    }

    override fun initListener() {
        accountAdapter.setOnItemClickListener { _, _, position -> openDetail(accountAdapter.getItem(position)) }
        accountAdapter.setOnItemChildClickListener { _, _, position -> openDetail(accountAdapter.getItem(position)) }
        LiveEventBus.get("homePullRefreshDoing", Boolean::class.java).observe(this) {
            if (loaded) load(false)
        }
    }

    override fun initObservers() {
        viewModel.rentAccountList.observe(viewLifecycleOwner) { onPage(it) }
    }

    override fun onLazyLoad() {
        loaded = true
        load(false)
    }

    private fun load(loadMore: Boolean) {
        loadingMore = loadMore
        if (!loadMore) noMore = false
        viewModel.syncRentAccountList(
            appContext(), false, loadMore,
            mapOf("gameId" to gameId, "tradeType" to if (isSellAccount) 1 else 0)
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun onPage(page: PaginationDataWrapper<Any?>) {
        loadingMore = false
        val items = (page.data as List<Result>?).orEmpty()
        when (page.loadState) {
            DataLoadState.SUCCESS -> if (page.isFirstPage) accountAdapter.setList(items) else accountAdapter.addData(items)
            DataLoadState.NO_MORE -> noMore = true
            DataLoadState.FAIL, DataLoadState.NO_NETWORK -> Unit
        }
        binding.tvEmpty.visibility = if (accountAdapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openDetail(item: Result) {
        RouterHelper.getRouter().build("/rent/game_video_rent_detail")
            .withString("id", item.accountSeatId)
            .withString("from_page", "首页热门游戏-$gameName")
            .navigation(requireActivity())
    }

    companion object {
        /** 某个游戏可租账号的一页（端游列表的 Tab） */
        fun newInstance(gameId: String?, gameName: String?): HomeHotGameFragment =
            HomeHotGameFragment().apply { arguments = bundleOf("gameId" to gameId, "gameName" to gameName) }
    }
}
