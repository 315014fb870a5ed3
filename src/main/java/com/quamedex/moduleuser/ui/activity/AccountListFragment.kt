/*
 * Shows a paged list of accounts for one status id and reloads it on pull-to-refresh, on search,
 * and on a matching bus event. Each reload clears `accounts`, resets the view model's page and
 * asks for the first page; load-more asks for the next one. The list observer fills the adapter
 * and keeps `accounts` in step with it, so clicks can look rows up by position. A count observer
 * posts this fragment's status with the count on an event bus. `initViews` must assign the
 * lateinit `mAdapter` before `setupListeners` touches it, or the property access throws.
 */
package com.quamedex.moduleuser.ui.activity

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import draratia.IntentExtras
import draratia.ResourceUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserFragmentAccountListBinding
import com.quamedex.moduleuser.ui.adapter.AccountListAdapter
import com.quamedex.moduleuser.ui.vm.AccountListVM
import com.quamedex.moduleuser.vo.AccountStatusBean
import com.quamedex.moduleuser.vo.Result
import com.jeremyliao.liveeventbus.LiveEventBus
import router.RouterHelper

@Route(path = "/user/account_fragment_list")
class AccountListFragment : QuameDexAppFragment<AccountListVM, UserFragmentAccountListBinding>() {
    /**
     * Mirrors the rows in the adapter so the click handler can read `accountSeatId` by position;
     * it is cleared before every first-page request.
     */
    private val accounts: MutableList<Result> = arrayListOf()
    /**
     * Read once through the `IntentExtras` delegate under key "status"; it picks the list filter,
     * the empty-view text and whether bus refreshes apply here.
     */
    private val statusId: Int by IntentExtras.lazyFragmentInt(this, "status")
    private val statusName:String by IntentExtras.lazyFragmentString(this,"statusName")
    /**
     * Last search filters, reused by refresh and load-more so later pages match the first.
     */
    private var keyword = ""
    private var startDate = ""
    private var endDate = ""
    private lateinit var mAdapter: AccountListAdapter
    private fun getStatus(): Int {
        return statusId
    }
    //设置观察
    override fun observeViewModel() {
        // Posts a two-element list of status and then count on the bus; a null count throws at the
        // `!!`.
        viewModel.getAccountCountData().observe(this) {

            var currentChanged = java.util.ArrayList<Int>()
            currentChanged.add(getStatus())
            currentChanged.add(it!!)
            LiveEventBus.get("user_refresh_account_list_indicator", MutableList::class.java)
                .post(currentChanged)
        }
        viewModel.getAccountListData().observe(this) {
            val adapter = mAdapter
            // A first page replaces the adapter contents and stops the refresh spinner.
            if (it.isFirstPage) {
                binding.refreshLayout.finishRefresh()
                if (!it.data.isNullOrEmpty()) {
                    accounts.addAll(it.data!!)
                    adapter.setList(it.data)
                } else {
                    // `accounts` was cleared before the request, so this empties the rows before
                    // showing the status-specific empty view.
                    adapter.setList(accounts)
                    adapter.setEmptyView(createEmptyView())
                }
            } else {
                // Later pages only drive the load-more footer from the load state; any other state
                // leaves it unchanged.
                when (it.loadState) {
                    DataLoadState.SUCCESS -> adapter.loadMoreModule.loadMoreComplete()
                    DataLoadState.NO_MORE -> adapter.loadMoreModule.loadMoreEnd()
                    DataLoadState.FAIL -> adapter.loadMoreModule.loadMoreFail()
                    else -> {

                    }
                }
                // Appends to both `accounts` and the adapter so positions stay aligned.
                if (!it.data.isNullOrEmpty()) {
                    accounts.addAll(it.data!!)
                    adapter.addData(it.data!!)
                }
            }
        }
    }



    override fun setupListeners() {
        //下拉刷新
        binding.refreshLayout.setRefreshListener(object :
            QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                //刷新前清除原先的数据
                accounts.clear()
                viewModel.resetPage()
                // The second argument is true for first-page calls and false for load-more; the
                // last argument differs per caller: "1" search, "2" pull refresh, "3" load more,
                // "4" bus refresh.
                viewModel.getAccountList(
                    getStatus(),
                    true,
                    keyword,
                    startDate,
                    endDate,
                    "2"
                )
            }
        })
        //上拉加载
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.getAccountList(
                getStatus(),
                false,
                keyword,
                startDate,
                endDate,
                "3"
            )
        }
        // The bounds check keeps a stale position from indexing past `accounts`.
        mAdapter.setOnItemClickListener { adapter, view, position ->

            if (accounts.size > 0 && position < accounts.size) {
                RouterHelper.getInstance().build("/rent/game_owner_detail")
                    .withString("id", accounts[position].accountSeatId)
                    .withString("from_page", "账号列表").navigation(mContext)
            }


        }

        //列表数据刷新监听
        LiveEventBus.get("user_get_account_list", AccountStatusBean::class.java)
            .observe(this) {
                //判断是当前页需要刷新 status相同时刷新当前列表
                if (it.statusId == getStatus()) {
                    // Only the fragment whose status equals the event's status reloads; the others
                    // ignore it.
                    accounts.clear()
                    viewModel.resetPage()
                    viewModel.getAccountList(
                        getStatus(),
                        true,
                        keyword,
                        startDate,
                        endDate,
                        "4"
                    )
                }

            }
        mAdapter.setRemoveListener {
            // `toInt` throws `NumberFormatException` if the seat id is not numeric.
            viewModel.removeAccount(it.accountSeatId.toInt())

        }
        mAdapter.setPasswordListener { pwd, itemBean ->
            viewModel.submitPassword(pwd, itemBean.accountSeatId.toInt())
        }


    }

    override fun initViews() {
        binding.list.run {
            layoutManager = LinearLayoutManager(mContext)

            this.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Every item except the one at position 0 gets an 8dp top gap, so items 1, 2,
                    // … are spaced while the first sits flush.
                    if (parent.getChildAdapterPosition(view) != 0) {
                        outRect.top = ResourceUtils.dp(mContext, 8f)
                    }
                }
            })

            // Created here because `setupListeners` registers its listeners on this instance.
            mAdapter = AccountListAdapter()
            this.adapter = mAdapter


        }
    }

    private fun createEmptyView(): View {
        // Any status other than -99, -1, 0, 1 or 2 yields null, which the `!!` below turns into a
        // `NullPointerException`.
        val tips = when(getStatus()){
            -99-> resources.getString(R.string.publish_new_account_tips)
            -1-> resources.getString(R.string.empty_data)
            0-> resources.getString(R.string.no_wait_rent)
            1-> resources.getString(R.string.no_renting)
            2-> resources.getString(R.string.no_complaining)

            else->null
        }
        return EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(
                ResourceUtils.getColor(
                    mContext,
                    R.color.color_df_transparent
                )
            )
            setEmptyImageAndText(R.drawable.img_data_null,tips!!)
            //添加空状态按钮
            if (getStatus() == -99) {
                // The action assumes the host is `AccountListActivity`; any other host makes the
                // cast throw.
                setActionButton(resources.getString(R.string.publish_new_account)) {
                    (activity as AccountListActivity).goPublishPage()
                }
            }
        }


    }

    //搜索
    fun search(
        searchContent: String,
        startDate: String,
        endDate: String,

        ) {

        accounts.clear()
        viewModel.resetPage()
        keyword = searchContent




        // Both dates must be non-empty, otherwise both filters are cleared. Each value becomes the
        // text before its first space, then "T", then the text after it, then "+07:00", so "A B"
        // gives "AT B+07:00". A value with no space throws on `get(1)`, and text after a second
        // space is dropped.
        if (startDate.isNotEmpty() && endDate.isNotEmpty()) {

            this.startDate =
                startDate.split(" ").get(0) + "T" + startDate.split(" ").get(1) + "+07:00"

            this.endDate =
                endDate.split(" ").get(0) + "T" + endDate.split(" ").get(1) + "+07:00"

        } else {

            this.startDate=""
            this.endDate=""

        }

        viewModel.getAccountList(
            getStatus(),
            true,
            keyword,
            this.startDate,
            this.endDate,
            "1"
        )


    }
    /**
     * Stores the values unconverted and triggers no reload; they apply on the next refresh or
     * load-more.
     */
    fun setDateRange(startDate:String,endDate:String){
        this.startDate=startDate
        this.endDate=endDate
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserFragmentAccountListBinding {
        // `attachToParent` is false because the fragment framework attaches the returned root
        // itself.
        return UserFragmentAccountListBinding.inflate(inflater, container, false)
    }


}
