package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import app.api.RentalApiService
import com.quamedex.entity.CouponBean
import com.quamedex.entity.CouponStatBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import network.JsonRequestBody

/**
 * My coupons: the count of each status (the package page's tabs), and the coupons of one status
 * (-1 all, 0 unused, 1 used, 2 expired).
 */
class CouponPackageVM : QuameDexBaseViewModel() {

    /** Receives the counts on success and null on a failure, so the tabs are built either way. */
    val couponStatBeanLiveData = MutableLiveData<CouponStatBean?>()
    val couponsLiveData = MutableLiveData<List<CouponBean>>()

    fun loadCouponStat() {
        launchGo({
            val res = RentalApiService.instance().fetchCouponUserStat(JsonRequestBody.ofParams())
            couponStatBeanLiveData.postValue(if (res.isSuccessful) res.data else null)
        }, { couponStatBeanLiveData.postValue(null) }, isShowLoading = true)
    }

    fun loadCoupons(status: Int) {
        launchGo({
            val params = mapOf("userCouponStatus" to status, "pageNum" to 1, "pageSize" to 50)
            val res = RentalApiService.instance().fetchUserCouponPage(JsonRequestBody.ofParams(params))
            if (res.isSuccessful) couponsLiveData.postValue(res.data?.result.orEmpty()) else showToastIfNotEmpty(res.message)
        })
    }
}
