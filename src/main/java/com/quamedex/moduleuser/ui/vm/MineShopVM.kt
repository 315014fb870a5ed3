package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.RentalApiService
import com.quamedex.entity.MineShopGameEntity
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import gameapi.GameApi
import network.JsonRequestBody

/**
 * 合伙人店铺：店铺信息与领取店铺优惠券
 */
class MineShopVM : QuameDexBaseViewModel() {

    private val shopInfo = MutableLiveData<MineShopGameEntity?>()
    private val receiveCouponResult = MutableLiveData<Boolean>()

    fun shopInfoData(): LiveData<MineShopGameEntity?> = shopInfo

    fun receiveCouponData(): LiveData<Boolean> = receiveCouponResult

    /**
     * Posts the shop only when the call succeeds with data; a failure shows the server's message.
     */
    fun loadShopInfo(kolInfoId: String, showLoading: Boolean = true) {
        launchGo({
            val res = GameApi.getInstance().getKolShopInfo(JsonRequestBody.ofParams(mapOf("kolInfoId" to kolInfoId)))
            if (res.isSuccessful && res.data != null) shopInfo.postValue(res.data) else showToastIfNotEmpty(res.message)
        }, isShowLoading = showLoading)
    }

    fun receiveCoupon(couponId: String?) {
        launchGo({
            val res = RentalApiService.instance().saveCouponReceived(JsonRequestBody.ofParams(mapOf("bizIds" to listOf(couponId))))
            if (!res.isSuccessful) showToastIfNotEmpty(res.message)
            receiveCouponResult.postValue(res.isSuccessful)
        }, isShowLoading = true)
    }
}
