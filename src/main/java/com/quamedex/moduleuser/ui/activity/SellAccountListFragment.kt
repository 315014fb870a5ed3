/*
 * Shows one status's page of sell-side accounts as a pull-to-refresh, load-more list with a
 * back-to-top button. initViews builds the list and the scroll-driven button. bindListeners turns
 * refresh, load-more, a bus reload event and adapter callbacks into view-model requests.
 * observeViewModel turns each response back into adapter updates and posts the account count to a
 * bus. accountList mirrors every loaded item and is cleared before each first-page request, and
 * the keyword and date fields are passed unchanged to every request.
 */
package com.quamedex.moduleuser.ui.activity

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import draratia.dpToPx
import draratia.getColor
import draratia.lazyFragmentInt
import draratia.lazyFragmentString
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserFragmentAccountListBinding
import com.quamedex.moduleuser.ui.adapter.SellAccountListAdapter
import com.quamedex.moduleuser.ui.vm.AccountListVM
import com.quamedex.moduleuser.vo.AccountStatusBean
import com.quamedex.moduleuser.vo.Result
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import router.RouterHelper

@Route(path = "/user/sell_account_fragment_list")
class SellAccountListFragment : QuameDexAppFragment<AccountListVM, UserFragmentAccountListBinding>(){
    /**
     * Read lazily from the fragment argument "status"; it picks which accounts are requested, tags
     * count posts and bus events, and chooses the empty-state text.
     */
    private val statusId by lazyFragmentInt("status")
    private val statusName by lazyFragmentString("statusName")
    private lateinit var mAdapter: SellAccountListAdapter
    /**
     * Holds every item loaded since the last first-page request; it is cleared only just before a
     * new first page is requested.
     */
    private val accountList = arrayListOf<Result>()
    private var keyword = ""
    private var startDate = ""
    private var endDate = ""

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?) = UserFragmentAccountListBinding.inflate(inflater, group, false)

    override fun initViews() {
        // Set before bindListeners can trigger any request, so every request built by this
        // fragment carries this trade type.
        getViewModel().tradeType = 1
        getBinding().list.layoutManager = LinearLayoutManager(getFragmentContext())
        getBinding().list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                if (parent.getChildAdapterPosition(view) != 0) {
                    //除第一项外，每项顶部留 8dp 间距
                    outRect.top = getFragmentContext().dpToPx(8f)
                }
            }
        })
        mAdapter = SellAccountListAdapter()
        getBinding().list.adapter = mAdapter
        // Tapping hides the button and jumps to the top; the scroll listener below shows it again
        // once the offset is large enough.
        getBinding().overScroll.setOnClickListener {
            getBinding().overScroll.visibility = View.INVISIBLE
            getBinding().list.scrollToPosition(0)
        }
        getBinding().list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrollH = recyclerView.computeVerticalScrollOffset()
                // The button appears once the offset plus 70dp passes the screen height; for
                // example, at density 3 and a 2000px screen, 70dp is 210px, so the button appears
                // past an offset of 1790px. The visibility checks skip redundant updates on every
                // scroll frame.
                if (scrollH + getFragmentContext().dpToPx(70f) > CommonUtil.getScreenHeight(getFragmentContext())) {
                    if (getBinding().overScroll.visibility != View.VISIBLE) {
                        getBinding().overScroll.visibility = View.VISIBLE
                    }
                } else {
                    if (getBinding().overScroll.visibility != View.GONE) {
                        getBinding().overScroll.visibility = View.GONE
                    }
                }
            }
        })

    }

    override fun observeViewModel() {
        // Posts the pair [statusId, count] so a listener shared by several status pages can tell
        // which page the count belongs to.
        getViewModel().getAccountCountData().observe(this) {
            val countList = arrayListOf<Int>()
            countList.add(statusId)
            countList.add(it)
            LiveEventBus.get("user_refresh_account_list_indicator", List::class.java).post(countList)
        }
        getViewModel().getAccountListData().observe(this) { response ->
            if (response.isFirstPage) {
                getBinding().refreshLayout.finishRefresh()
                if (response.data?.isNotEmpty() ?: false) {
                    accountList.addAll(response.data!!)
                    mAdapter.setList(response.data!!)
                } else {
                    mAdapter.setList(accountList)
                    mAdapter.setEmptyView(createEmptyView())
                }
            } else {
                // On later pages the load state settles the load-more footer first, and only
                // non-empty data is appended.
                when (response.loadState) {
                    DataLoadState.SUCCESS -> mAdapter.loadMoreModule.loadMoreComplete()
                    DataLoadState.NO_MORE -> mAdapter.loadMoreModule.loadMoreEnd()
                    DataLoadState.FAIL -> mAdapter.loadMoreModule.loadMoreFail()
                    else -> {}
                }
                if (response.data?.isNotEmpty() ?: false) {
                    accountList.addAll(response.data!!)
                    mAdapter.addData(response.data!!)
                }
            }
        }
    }

    override fun bindListeners() {
        // Each trigger sends its own selectMethod: "2" for pull-to-refresh, "3" for load-more and
        // "4" for the bus reload.
        getBinding().refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                accountList.clear()
                getViewModel().resetPage()
                getViewModel().getAccountList(
                    statusId,
                    firstPage = true,
                    keyword = keyword,
                    startDate = startDate,
                    endDate = endDate,
                    selectMethod = "2"
                )
            }
        })
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            getViewModel().getAccountList(
                statusId,
                firstPage = false,
                keyword = keyword,
                startDate = startDate,
                endDate = endDate,
                selectMethod = "3"
            )
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            RouterHelper.getInstance().build("/rent/game_owner_detail")
                .withString("id", mAdapter.data[position].accountSeatId)
                .withString("from_page", "卖号账号列表")
                .navigation(getFragmentContext())
        }
        // The event is filtered by statusId, so only the page whose status matches reloads its
        // first page, while pages for other statuses ignore it.
        LiveEventBus.get("user_get_account_list", AccountStatusBean::class.java).observe(this) {
            if (it.statusId == statusId) {
                accountList.clear()
                getViewModel().resetPage()
                getViewModel().getAccountList(
                    statusId,
                    firstPage = true,
                    keyword = keyword,
                    startDate = startDate,
                    endDate = endDate,
                    selectMethod = "4"
                )
            }
        }
        // accountSeatId is parsed with toInt(), which throws NumberFormatException if the id is
        // not a plain integer.
        mAdapter.removeListener = { result ->
            getViewModel().removeAccount(result.accountSeatId.toInt())
        }
        mAdapter.passwordSubmitListener = { pwd, result ->
            getViewModel().submitPassword(pwd, result.accountSeatId.toInt())
        }
    }

    /**
     * Maps known statuses to their empty-state text; any other status leaves the text null, which
     * is passed on as blank.
     */
    private fun createEmptyView(): View {
        var emptyText: String? = null
        when (statusId) {
            -99 -> {
                emptyText = resources.getString(R.string.publish_new_account_tips)
            }
            -10 -> {
                emptyText = resources.getString(R.string.empty_data)
            }
            2 -> {
                emptyText = resources.getString(R.string.no_complaining)
            }
            6 -> {
                emptyText = resources.getString(R.string.empty_data)
            }
            11 -> {
                emptyText = resources.getString(R.string.no_wait_rent)
            }
        }
        val emptyView = EmptyWidget(getFragmentContext())
        emptyView.setEmptyBackgroundColor(getColor(getFragmentContext(), R.color.color_df_transparent))
        emptyView.setEmptyContent(R.drawable.img_data_null, emptyText ?: "")
        // The publish button casts the host activity to SellAccountListActivity, so this status
        // works only inside that activity.
        if (statusId == -99) {
            emptyView.setActionButton(emptyView.resources.getString(R.string.publish_new_account)) {
                (activity as SellAccountListActivity).goPublishPage()
            }
        }
        return emptyView
    }

    /**
     * Only stores the range; it takes effect on the next request, since nothing here reloads the
     * list.
     */
    fun setDateRange(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
    }
}
