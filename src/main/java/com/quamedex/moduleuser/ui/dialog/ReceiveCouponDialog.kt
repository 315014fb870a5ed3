/*
 * Shows a bottom-sheet list of coupons in one of two modes, taken from the "type" argument. In
 * mode 0 it lists claimable coupons and lets the user claim one. In mode 1 it lists coupons usable
 * for the given seat, kol and rent amount, and posts the picked one on the event bus.
 * `newInstance` writes the arguments that the lazy delegates read back. `onCreate` starts the
 * request, and `initData` builds the list and observes three results from `CouponRelatedVM`:
 * `positionData`, the paged `wrapperData`, and `receiveResult`, which reloads the list after a
 * successful claim.
 */
package com.quamedex.moduleuser.ui.dialog

import androidx.lifecycle.ViewModelProvider
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import loginservice.LoginServiceLocator
import app.nav.AppNavigation
import app.nav.HomeTabRoute
import draratia.ResourceUtils
import draratia.lazyFragmentDouble
import draratia.lazyFragmentInt
import draratia.lazyFragmentString
import draratia.setDebouncedClickListener
import com.quamedex.entity.CouponBean
import com.quamedex.libbase.base.bindToDialog
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.manager.EventBusHelper
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.utils.ClickUtils
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogReceiveCouponBinding
import com.quamedex.moduleuser.ui.adapter.CouponsAdapter
import com.quamedex.moduleuser.ui.vm.CouponRelatedVM

class ReceiveCouponDialog : QuameDexAppDialogFragment<UserDialogReceiveCouponBinding>(){
    /**
     * Only 0 and 1 are handled below; any other value sets no title and starts no request.
     */
    private val couponMode by lazyFragmentInt("type")
    private val accountSeatId by lazyFragmentString("accountSeatId")
    private val kolInfoId by lazyFragmentString("kolInfoId")
    private val couponId by lazyFragmentString("couponId")
    private val rentAmount by lazyFragmentDouble("rent_amount")
    /**
     * Built lazily with the mode, so the adapter is created only on first use and gets the same
     * mode value.
     */
    private val couponAdapter by lazy{
        CouponsAdapter(couponMode)
    }

    companion object ReceiveCouponDialogFactory{
        /**
         * 创建优惠券列表对话框实例
         * @param type 类型：0：领取优惠券列表，1：选择来使用
         * @param accountSeatId 账号座ID，kolInfoId:主播ID。
         */
        fun newInstance(
            type : Int,
            accountSeatId : String,
            kolInfoId : String,
            couponId: String,
            rentAmount : Double,
            couponList: ArrayList<CouponBean>?
        ): ReceiveCouponDialog {
            val dialog = ReceiveCouponDialog()
            val args = Bundle()
            // These keys must match the ones the delegates at the top of the class read; renaming
            // either side leaves that value unread.
            args.putInt("type",type)
            args.putString("kolInfoId",kolInfoId)
            args.putString("accountSeatId", accountSeatId)
            args.putString("couponId", couponId)
            args.putDouble("rent_amount",rentAmount)
            args.putParcelableArrayList("coupon_list",couponList)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Scoped to this fragment's view-model store and bound to the dialog on first access, which
     * happens in `onCreate` through `loadData`.
     */
    private val couponViewModel :CouponRelatedVM by lazy { ViewModelProvider(this)[CouponRelatedVM::class.java].also { it.bindToDialog(this) } }

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(inflater: LayoutInflater, container : ViewGroup?): UserDialogReceiveCouponBinding {
        return UserDialogReceiveCouponBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts here rather than in `initData`, so the request runs once per fragment
        // creation before the views exist.
        loadData()
    }

    override fun initData() {
        // The spinner stays visible until one of the observers below hides it.
        getViewBinding().loadingView.visibility = View.VISIBLE
        getViewBinding().ivClose.setDebouncedClickListener{
            dismiss()
        }
        when(couponMode){
            0 -> {
                getViewBinding().tvTitle.text = ResourceUtils.getString(requireContext(),R.string.str_get_coupons)
            }
            1 -> {
                getViewBinding().tvTitle.text = ResourceUtils.getString(requireContext(),R.string.str_choose_coupon)
                // Preselects the coupon the caller passed in, so the current choice shows as
                // selected.
                couponAdapter.setSelectedCouponId(couponId)
            }
        }

        getViewBinding().rvCoupon.apply {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            addItemDecoration(object:RecyclerView.ItemDecoration(){
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The last row gets a 42dp bottom gap and every other row 10dp. With five
                    // items, position 4 gets 42dp. On the paged path that last row is the blank
                    // item appended below.
                    val itemPosition = parent.getChildAdapterPosition(view)
                    if(couponAdapter.data.size-1==itemPosition){
                        outRect.bottom = context.resources.getDimension(R.dimen.dp42).toInt()
                    }else{
                        outRect.bottom = context.resources.getDimension(R.dimen.dp10).toInt()
                    }
                }

            })
            adapter = couponAdapter
        }
        with(couponViewModel){
            // Mode 1 result. A null value only hides the spinner and leaves the list as it was.
            positionData().observe(this@ReceiveCouponDialog) {
                getViewBinding().loadingView.visibility = View.GONE
                if (it != null) {
                    if (it.items?.isNotEmpty() == true) {
                        couponAdapter.setNewData(it.items)
                    } else {
                        couponAdapter.setNewData(null)
                        couponAdapter.setEmptyView(createEmptyView())
                    }
                }
            }
            // Paged result: the first page replaces the list, and later pages append to it and
            // update the load-more footer.
            wrapperData().observe(this@ReceiveCouponDialog){
                getViewBinding().loadingView.visibility = View.GONE

                when(it.loadState){
                    // A network failure clears the list on any page and shows the retry view.
                    DataLoadState.NO_NETWORK -> {
                        couponAdapter.setNewData(null)
                        couponAdapter.setEmptyView(createNetworkErrorView())
                    }

                    else -> {
                        if(it.isFirstPage){
                            val couponList = it.data
                            if(null!=couponList && couponList.isNotEmpty()){
                                getViewBinding().rvCoupon.visibility = View.VISIBLE
                                // The cast makes the blank item go into the very list object
                                // delivered by the view model.
                                val list = couponList as MutableList<CouponBean>
                                // 列表末尾追加一个空项
                                list.add(CouponBean())
                                couponAdapter.setNewData(list)
                                // Returns to the top, since the replaced list may be shorter than
                                // the previous scroll position.
                                getViewBinding().rvCoupon.scrollToPosition(0)

                            }else{
                                couponAdapter.setNewData(null)
                                couponAdapter.setEmptyView(createEmptyView())
                            }
                        }else{
                            when(it.loadState){
                                // Only these three states change the load-more footer; any other
                                // state leaves it unchanged.
                                DataLoadState.SUCCESS -> couponAdapter.loadMoreModule.loadMoreComplete()
                                DataLoadState.FAIL -> couponAdapter.loadMoreModule.loadMoreFail()
                                DataLoadState.NO_MORE -> couponAdapter.loadMoreModule.loadMoreEnd()
                                else -> {}
                            }

                            val couponList = it.data
                            // An empty later page adds nothing, and the footer state set above is
                            // kept.
                            if(null!=couponList && couponList.isNotEmpty()){
                                couponAdapter.addData(couponList)
                            }

                        }
                    }
                }

            }

            // A false result does nothing. A true one shows a toast and reloads the claimable list
            // through `loadCoupons`.
            receiveResult().observe(this@ReceiveCouponDialog){result->
                if(result){
                    CommonUtils.showToastIfNotEmpty(this@ReceiveCouponDialog.context?.run {
                        ResourceUtils.getString(this, R.string.str_get_coupon_success)
                    })
                    couponViewModel.loadCoupons(accountSeatId)
                }
            }
        }

        // Taps that come too quickly are dropped before any lookup.
        couponAdapter.setOnItemChildClickListener { adapter, view, position ->
            if(ClickUtils.isFastClick()){
                return@setOnItemChildClickListener
            }
            // The position indexes the adapter's data, which on the paged path includes the
            // appended blank item.
            val couponBean = couponAdapter.data[position]
            when(view.id){
                R.id.tv_use ->{
                    // Without a stored token the claim is not sent: a tracking event is logged and
                    // the dialog closes.
                    if(userCache.string("user_token").isEmpty()){
                        LoginServiceLocator.get()?.trackEvent(JJEventAnalytics.EventCategory.EC_RENT_DETAIL,"优惠券-领取列表")
                        dismiss()
                        return@setOnItemChildClickListener
                    }
                    couponViewModel.receiveCoupon(accountSeatId,couponBean.couponId.toString())
                }
                R.id.fl_coupon,
                R.id.bll_unSelected -> {
                    if(1==couponMode){//优惠券列表点击事件
                        // The selection is keyed by `couponUserReceiveId`, while the preselection
                        // above uses the `couponId` argument.
                        couponAdapter.setSelectedCouponId(couponBean.couponUserReceiveId?:"")
                        EventBusHelper.post("select_coupon_info",couponBean)
                        dismiss()
                    }

                }
            }

        }
    }

    /**
     * Mode 0 loads by seat only. Mode 1 also passes the kol, the rent amount and two fixed flags.
     */
    private fun loadData(){
        when(couponMode){
            0 -> {
                couponViewModel.loadCoupons(accountSeatId)
            }
            1 -> {
                couponViewModel.loadCouponPosition(requireContext(),accountSeatId,kolInfoId,rentAmount,true,false)
            }

        }

    }

    /**
     * A retry repeats the same mode's initial request.
     */
    private fun onRetryClick(v: View){
        loadData()
    }

    /**
     * Its action button leads to the home tab instead of reloading.
     */
    private fun createEmptyView(): EmptyWidget {
        return EmptyWidget(requireContext()).apply {
            setEmptyBackgroundColor(ResourceUtils.getColor(requireContext(),R.color.color_df_transparent))
            setEmptyContent(R.drawable.img_data_null, getString(R.string.str_data_null))
            setActionButton(ResourceUtils.getString(requireContext(),R.string.str_empty_data_action_tips)){
                openHome(it)
            }
        }
    }


    private fun openHome(v: View) {
        AppNavigation.homeRouterService()?.navigateToHomePage(HomeTabRoute.HomeRoute)
    }

    /**
     * Its action button retries through `loadData`.
     */
    private fun createNetworkErrorView(): EmptyWidget {
        return EmptyWidget(requireContext()).apply {
            setEmptyBackgroundColor(ResourceUtils.getColor(requireContext(),R.color.color_df_transparent))
            setEmptyContent(R.drawable.img_network_null, getString(R.string.str_no_network))
            setActionButton(ResourceUtils.getString(requireContext(),R.string.str_refresh)){onRetryClick(it)}
        }
    }
}
