package com.quamedex.moduleorder.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.order.net.OrderApi
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.TreasureDetailBean
import com.quamedex.entity.TreasureOrderVO
import com.quamedex.entity.UserInfoBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.libbase.utils.SingleLiveEvent
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.moduleorder.vo.OrderLackBalance
import network.ConfigApi
import network.JsonRequestBody

/**
 * 下单：租号订单（OrderTradeAccountDialog）与夺宝码订单（TreasurePayOrderDialog）。两个弹窗以各自的名字调用
 * 同一组成员：loadData / refreshUserInfo、userInfoLiveData() / userInfo、eventCategory / initEventCategory。
 * 余额不足时后端答 [CODE_LACK_BALANCE]，这里转成 [OrderLackBalance] 交给弹窗去充值
 */
class SubmitOrderVM : QuameDexBaseViewModel() {

    companion object {
        /** 余额不足 */
        const val CODE_LACK_BALANCE = 130014

        /** 平台最低充值金额，后端未给出时用 */
        private const val MIN_RECHARGE_AMOUNT = 1000.0

        /**
         * SubmitOrderCall 交来的商品订单：按 [price] × [quantity] 减 [discount] 租下 [productId]
         */
        @JvmStatic
        fun configureSubmitOrderRequest(
            model: SubmitOrderVM, productId: String?, productName: String?, quantity: Int, price: Double,
            payMethod: Int, couponId: Long?, couponCode: String?, timestamp: Long, remark: String?,
            phone: String?, agreed: Boolean, email: String?, address: String?, isDefault: Boolean,
            discount: Double, extra: String?, dsl: RetrofitCoroutineDSL,
        ): Any {
            dsl.loadingUI(model.defUI)
            dsl.safeCoroutine { model.placeRentOrder(productId.orEmpty(), price * quantity - discount, "", extra.orEmpty()) }
            return Unit
        }
    }

    /** 埋点页面 */
    var eventCategory: JJEventAnalytics.EventCategory = JJEventAnalytics.EventCategory.EC_SUBMIT_ORDER

    fun getEventPage(): JJEventAnalytics.EventCategory = eventCategory

    fun initEventCategory(category: JJEventAnalytics.EventCategory) {
        eventCategory = category
    }

    fun eventCategory(): JJEventAnalytics.EventCategory = eventCategory

    val userInfo = MutableLiveData<UserInfoBean?>()
    val goodsDetail = MutableLiveData<GoodsDetailBean>()
    val treasureDetail = MutableLiveData<TreasureDetailBean?>()

    /** 租号订单号 */
    private val orderSuccess = SingleLiveEvent<String>()

    /** 夺宝订单 */
    val orderResult = SingleLiveEvent<TreasureOrderVO?>()
    val lackBalance = SingleLiveEvent<OrderLackBalance>()

    fun userInfoLiveData(): LiveData<UserInfoBean?> = userInfo

    fun goodsDetailLiveData(): LiveData<GoodsDetailBean> = goodsDetail

    fun orderSuccessLiveData(): LiveData<String> = orderSuccess

    fun lackBalanceLiveData(): LiveData<OrderLackBalance> = lackBalance

    fun loadData() = refreshUserInfo()

    /**
     * 刷新余额（存入 userCache 的 user_money）；未登录时不请求
     */
    fun refreshUserInfo() {
        if (userCache.string("user_token").isEmpty()) return
        launchGo({
            val response = OrderApi.getInstance().getUserInfoByUserId(JsonRequestBody.ofParams())
            response.data?.takeIf { response.isSuccessful() }?.let {
                userCache.put("user_money", it.usableMoney)
                userInfo.value = it
            }
        })
    }

    fun loadGoodsDetail(accountSeatId: String) {
        launchGo({
            val response = OrderApi.getInstance().getSeatRentDetail(JsonRequestBody.ofParams(mapOf("accountSeatId" to accountSeatId)))
            val detail = response.data
            if (response.isSuccessful() && detail != null) goodsDetail.value = detail else showToastIfNotEmpty(response.message)
        })
    }

    /**
     * 租号下单，付 [amount]（按小时价计，后端据此算出时长）
     */
    fun submitOrder(accountSeatId: String, amount: Double, gameId: String, kolInfoId: String) {
        launchGo({ placeRentOrder(accountSeatId, amount, gameId, kolInfoId) }, isShowLoading = true)
    }

    private suspend fun placeRentOrder(accountSeatId: String, amount: Double, gameId: String, kolInfoId: String) {
        val params = mapOf("accountSeatId" to accountSeatId, "rentMoney" to amount, "gameId" to gameId, "kolInfoId" to kolInfoId)
        val response = OrderApi.getInstance().rentOrder(JsonRequestBody.ofParams(params))
        when {
            response.isSuccessful() -> {
                orderSuccess.value = response.data?.orderId.orEmpty()
                refreshUserInfo()
            }
            response.errcode == CODE_LACK_BALANCE ->
                postLackBalance(amount, response.data?.platformRechargeMinAmount ?: MIN_RECHARGE_AMOUNT)
            else -> showToastIfNotEmpty(response.message)
        }
    }

    fun loadTreasureDetail(treasureId: String) {
        launchGo({
            val response = OrderApi.getInstance().getTreasureRentDetail(JsonRequestBody.ofParams(mapOf("treasureId" to treasureId)))
            if (response.isSuccessful()) treasureDetail.value = response.data else showToastIfNotEmpty(response.message)
        })
    }

    /**
     * 买 [num] 个夺宝码，共 [totalPrice]
     */
    fun submitTreasureOrder(accountSeatId: String, treasureId: String, num: Int, totalPrice: Double) {
        launchGo({
            val params = mapOf("accountSeatId" to accountSeatId, "treasureId" to treasureId, "num" to num, "totalPrice" to totalPrice)
            val response = OrderApi.getInstance().buyTreasureOrder(JsonRequestBody.ofParams(params))
            when {
                response.isSuccessful() -> {
                    orderResult.value = response.data
                    refreshUserInfo()
                }
                response.errcode == CODE_LACK_BALANCE -> postLackBalance(totalPrice, MIN_RECHARGE_AMOUNT)
                else -> showToastIfNotEmpty(response.message)
            }
        }, isShowLoading = true)
    }

    /**
     * 余额不足：订单金额、当前余额、最低充值金额与用户上次的支付方式
     */
    private suspend fun postLackBalance(orderAmount: Double, minAmount: Double) {
        val payVia = ConfigApi.holder.get().getPayMethods(JsonRequestBody.ofParams()).data?.payViaCode ?: 0
        lackBalance.value = OrderLackBalance(orderAmount, userCache.double("user_money"), minAmount, payVia)
    }

    fun reportEvent(accountSeatId: String, event: EventCodeEnum) {
        EventTracking.goodsToOrderStatistic(
            DFContextHolder.currentContext, GoodsToOrderReportBean(accountSeatId, eventCode = event.code)
        )
    }
}
