package com.quamedex.moduleuser.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.nav.AppNavigation
import app.nav.HomeTabRoute
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserFragmentCouponTabBinding
import com.quamedex.moduleuser.ui.adapter.CouponListAdapter
import com.quamedex.moduleuser.ui.vm.CouponPackageVM

/**
 * One tab of my coupons: the coupons of the status given to [create] (-1 all, 0 unused, 1 used,
 * 2 expired); "use" goes back to the home page to rent.
 */
class CouponTabPageFragment : QuameDexAppFragment<CouponPackageVM, UserFragmentCouponTabBinding>() {

    companion object {
        fun create(status: Int): CouponTabPageFragment =
            CouponTabPageFragment().apply { arguments = Bundle().apply { putInt("status", status) } }
    }

    val couponAdapter = CouponListAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserFragmentCouponTabBinding =
        UserFragmentCouponTabBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.rvCoupon.layoutManager = LinearLayoutManager(mContext)
        binding.rvCoupon.adapter = couponAdapter
        couponAdapter.setOnItemChildClickListener { _, view, _ ->
            if (view.id == R.id.tv_use) AppNavigation.homeRouterService()?.navigateToHomePage(HomeTabRoute.HomeRoute)
        }
        viewModel.couponsLiveData.observe(viewLifecycleOwner) {
            couponAdapter.setNewData(it.toMutableList())
            if (it.isEmpty()) {
                couponAdapter.setEmptyView(EmptyWidget(mContext).apply {
                    setEmptyContent(R.drawable.img_data_null, getString(R.string.str_data_null))
                })
            }
        }
        viewModel.loadCoupons(requireArguments().getInt("status"))
    }
}
