package com.quamedex.moduleuser.ui.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.RentalApiService
import com.quamedex.entity.CouponBean
import com.quamedex.entity.CouponPositionBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.AppInternalErrorHandle
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import gameapi.GameApi
import network.JsonRequestBody

/**
 * 优惠券弹窗：可领取的优惠券（第一页）、领取、本次租号可用的优惠券
 */
class CouponRelatedVM : QuameDexBaseViewModel() {

    private val position = MutableLiveData<CouponPositionBean?>()
    private val wrapper = MutableLiveData<PaginationDataWrapper<CouponBean>>()
    private val receive = MutableLiveData<Boolean>()

    fun positionData(): LiveData<CouponPositionBean?> = position

    fun wrapperData(): LiveData<PaginationDataWrapper<CouponBean>> = wrapper

    fun receiveResult(): LiveData<Boolean> = receive

    /**
     * 账号 [accountSeatId] 可领取的优惠券
     */
    fun loadCoupons(accountSeatId: String) {
        launchGo({
            val res = RentalApiService.instance().fetchCouponShelfPage(
                JsonRequestBody.ofParams(mapOf("accountSeatId" to accountSeatId, "pageNum" to 1, "pageSize" to 20))
            )
            val data = res.data
            if (res.isSuccessful && data != null) {
                wrapper.value = PaginationDataWrapper(data.result, true, DataLoadState.SUCCESS, 1)
            } else {
                CommonUtils.showToastIfNotEmpty(res.message)
                wrapper.value = PaginationDataWrapper(null, true, DataLoadState.FAIL, 1)
            }
        }, {
            val state = if (it.errorCode == AppInternalErrorHandle.CODE_NETWORK) DataLoadState.NO_NETWORK else DataLoadState.FAIL
            wrapper.value = PaginationDataWrapper(null, true, state, 1)
        })
    }

    fun receiveCoupon(accountSeatId: String, couponId: String) {
        launchGo({
            val res = RentalApiService.instance().saveCouponReceived(
                JsonRequestBody.ofParams(mapOf("accountSeatId" to accountSeatId, "bizIds" to listOf(couponId)))
            )
            if (!res.isSuccessful) CommonUtils.showToastIfNotEmpty(res.message)
            receive.value = res.isSuccessful
        }, isShowLoading = true)
    }

    /**
     * 本次租号（[rentAmount]）可用的优惠券，末尾加一项“不使用优惠券”。无网络时不请求，发出 null
     */
    fun loadCouponPosition(
        context: Context,
        accountSeatId: String,
        kolInfoId: String,
        rentAmount: Double,
        showLoading: Boolean,
        showToast: Boolean
    ) {
        if (!NetworkUtils.isAvailable(context)) {
            position.value = null
            return
        }
        launchGo({
            val res = GameApi.getInstance().getCouponPositions(
                JsonRequestBody.ofParams(mapOf("accountSeatId" to accountSeatId, "kolInfoId" to kolInfoId, "rentAmount" to rentAmount))
            )
            val data = res.data
            if (res.isSuccessful && data != null) {
                data.items?.add(CouponBean(isSelectedNoUse = true))
                position.value = data
            } else {
                if (showToast) CommonUtils.showToastIfNotEmpty(res.message)
                position.value = null
            }
        }, { position.value = null }, showLoading)
    }
}
