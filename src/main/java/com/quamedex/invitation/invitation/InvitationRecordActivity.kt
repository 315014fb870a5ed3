/*
 * Shows paged invitation records with pull-to-refresh and load-more. initView builds the list,
 * observes the view model's record data and requests the first page. initEvent wires the back
 * button, refresh and load-more to further loadRecords calls. Each result lands in onPageLoaded,
 * which replaces the list for a first page and otherwise appends to it.
 */
package com.quamedex.invitation.invitation

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamedex.entity.RecordItem
import com.quamedex.invitation.R
import com.quamedex.invitation.databinding.ActivityInvitationRecordBinding
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import draratia.ResourceUtils

class InvitationRecordActivity : BaseAppCompatActivity<InvitationVM, ActivityInvitationRecordBinding>() {
    /**
     * Created in initView; initEvent reads its loadMoreModule, so initEvent fails if it runs
     * before initView.
     */
    private lateinit var adapter: InvitationRecordAdapter

    override fun overrideStatusBar(
        isLightStatusBar: Boolean,
        isFullScreen: Boolean,
        color: Int
    ) {
        // Ignores the arguments and always asks for a non-light, full-screen status bar in the
        // color_df_gray_level5 color.
        super.overrideStatusBar(
            false,
            true,
            ResourceUtils.getColor(this, R.color.color_df_gray_level5)
        )
    }

    override fun initEvent() {
        requireViewBinding.titleBar.setTitleBarListener(object: TitleBarListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTitleClick(v: View) {
            }

            override fun onRightClick(v: View) {
            }

        })

        requireViewBinding.refreshLayout.setRefreshListener(object: QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                viewModel.prepareRefresh()
                viewModel.loadRecords(isFirstPage = true)
            }

        })

        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadRecords(isFirstPage = false)
        }
    }

    override fun initView() {
        requireViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = InvitationRecordAdapter()
        requireViewBinding.recyclerView.adapter = adapter

        viewModel.recordData().observe(this, FunctionObserver(::onPageLoaded))
        viewModel.loadRecords(isFirstPage = true)
    }

    private fun createEmptyView(): View {
        val view = EmptyWidget(this)
        view.setEmptyBackgroundColor(ResourceUtils.getColor(this@InvitationRecordActivity, R.color.color_df_transparent))
        view.setEmpty(R.drawable.img_data_null, getString(R.string.str_data_null))
        return view
    }

    private fun onPageLoaded(pagination: PaginationDataWrapper<RecordItem>) {
        // A first page stops the refresh spinner and replaces the whole list, or clears the list
        // and shows the empty widget when there are no items; it never touches the load-more
        // footer.
        if (pagination.isFirstPage) {
            requireViewBinding.refreshLayout.finishRefresh()
            if (pagination.data!!.isNotEmpty()) {
                adapter.setList(pagination.data)
            } else {
                adapter.setList(null)
                adapter.setEmptyView(createEmptyView())
            }
            return
        }

        // Later pages drive the footer: SUCCESS completes the current load so more can follow,
        // NO_MORE ends paging and FAIL shows a failure; other states leave the footer unchanged.
        when (pagination.loadState) {
            DataLoadState.SUCCESS -> adapter.loadMoreModule.loadMoreComplete()
            DataLoadState.NO_MORE -> adapter.loadMoreModule.loadMoreEnd()
            DataLoadState.FAIL -> adapter.loadMoreModule.loadMoreFail()
            else -> Unit
        }

        val data = pagination.data
        // Items are appended only when the page has some, so an empty or null page changes just
        // the footer.
        if (!data.isNullOrEmpty()) {
            adapter.addData(data)
        }
    }

    override fun getViewBinding() = ActivityInvitationRecordBinding.inflate(layoutInflater)
}
