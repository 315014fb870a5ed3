/*
 * Shows a paged list of consumption records with pull-to-refresh, load-more and a back-to-top
 * button. initView builds the adapter and list, and initEvent wires the listeners, observes
 * ConsumerDetailsVM and starts the first load, so initEvent must run after initView. Each result
 * wrapper either replaces the list (first page) or is appended while the adapter's load-more state
 * is updated. Scroll depth controls whether the back-to-top button is visible.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityConsumerDetailsBinding
import com.quamedex.moduleuser.ui.adapter.ConsumerDetailsAdapter
import com.quamedex.moduleuser.ui.vm.ConsumerDetailsVM
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import draratia.ResourceUtils

/**
 * 消费详情页。
 */
@Route(path = "/user/consumer", extras = 2)
class ConsumerDetailsActivity : BaseAppCompatActivity<ConsumerDetailsVM, UserActivityConsumerDetailsBinding>() {

    /**
     * Assigned in initView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var consumerDetailsAdapter: ConsumerDetailsAdapter

    override fun getViewBinding(): UserActivityConsumerDetailsBinding =
        UserActivityConsumerDetailsBinding.inflate(layoutInflater)

    override fun overrideStatusBar(darkStatusBar: Boolean, fitSystemWindow: Boolean, color: Int) {
        super.overrideStatusBar(false, true, ResourceUtils.getColor(this, R.color.color_df_gray_level5))
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(
            object : TitleBarListener {
                override fun onLeftClick(v: View) = onBackPressed()
                override fun onTitleClick(v: View) {}
                override fun onRightClick(v: View) {}
            }
        )
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh reloads with both flags false, and load-more passes true as the
                // second flag. Only the initial load at the end of initEvent passes true first.
                getViewModel().loadRecords(false, false)
            }
        })
        consumerDetailsAdapter.loadMoreModule.setOnLoadMoreListener { getViewModel().loadRecords(false, true) }
        getViewModel().liveData.observe(
            this,
            Observer { wrapper ->
                if (wrapper.isFirstPage) {
                    binding.refreshLayout.finishRefresh()
                    if (wrapper.data.isNullOrEmpty()) {
                        // 清空数据并设置空视图
                        consumerDetailsAdapter.setList(null)
                        consumerDetailsAdapter.setEmptyView(createEmptyView())
                    } else {
                        // 更新数据并滚动到顶部
                        wrapper.data?.let {
                            consumerDetailsAdapter.setList(it)
                            binding.recyclerView.scrollToPosition(0)
                        }
                    }
                } else {
                    // For later pages the load-more footer follows loadState. Any other state
                    // leaves the footer unchanged.
                    when (wrapper.loadState) {
                        DataLoadState.SUCCESS -> consumerDetailsAdapter.loadMoreModule.loadMoreComplete()
                        DataLoadState.FAIL -> consumerDetailsAdapter.loadMoreModule.loadMoreFail()
                        DataLoadState.NO_MORE -> consumerDetailsAdapter.loadMoreModule.loadMoreEnd()
                        else -> {
                        }
                    }
                    // Data is appended even after FAIL or NO_MORE, and a null list becomes an
                    // empty append.
                    consumerDetailsAdapter.addData(wrapper.data ?: emptyList())
                }
            }
        )
        getViewModel().loadRecords(true, false)
    }

    override fun initView() {
        consumerDetailsAdapter = ConsumerDetailsAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = consumerDetailsAdapter
        // The button is set to INVISIBLE at once, and onScrolled later switches it to GONE as the
        // list nears the top.
        binding.backToTop.setOnClickListener {
            binding.backToTop.visibility = View.INVISIBLE
            binding.recyclerView.scrollToPosition(0)
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val offset = 70f
                val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                // The button shows once 70dp plus the scrolled distance is more than the screen
                // height. For example, at density 3 with a 2000px screen, 210px plus an offset
                // over 1790px shows it.
                if (ResourceUtils.dp2px(
                        applicationContext,
                        offset
                    ) + verticalScrollOffset > CommonUtil.getScreenHeight(applicationContext)
                ) {
                    // The visibility checks avoid setting the same state again on every scroll
                    // event.
                    if (binding.backToTop.visibility != View.VISIBLE) {
                        binding.backToTop.visibility = View.VISIBLE
                    }
                } else if (binding.backToTop.visibility != View.GONE) {
                    binding.backToTop.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Used only for an empty first page: a transparent empty widget with the no-data image and
     * text.
     */
    private fun createEmptyView(): View {
        return EmptyWidget(this)
            .apply {
                setEmptyBackgroundColor(ResourceUtils.getColor(this@ConsumerDetailsActivity, R.color.color_df_transparent))
                setEmptyContent(R.drawable.img_data_null, getString(R.string.str_data_null))
            }
    }

}
