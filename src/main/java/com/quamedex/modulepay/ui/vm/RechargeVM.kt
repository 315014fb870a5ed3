/*
 * Drives the recharge screen: it loads the pay ways, sends a recharge order in one of three
 * request shapes (PayerMax, phone card, pyoo), and publishes the created order through LiveData.
 * pollPurchaseResult then turns each query into a result code for handleRechargeResult. Every
 * order-creating method clears rechargeFinished before its request. handleRechargeResult sets that
 * flag on the first final success or failure, so only one outcome per order reaches
 * rechargeResult. The expected order of calls is to create an order and then poll with its trade
 * number.
 */
package com.quamedex.modulepay.ui.vm

import androidx.lifecycle.MutableLiveData
import api.ApiService
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.OrderResult
import com.quamedex.entity.PayerMaxOrderResultBean
import com.quamedex.entity.PhonecardOrder
import com.quamedex.entity.PhonecardPayInfo
import com.quamedex.entity.PyooOrderResultBean
import com.quamedex.entity.RechargePayway
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getAppCache
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.manager.LogUtil
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.modulepay.R
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.GlobalScope
import network.JsonRequestBody
import org.json.JSONObject
import util.RechargeAmountFormatter

/**
 * 充值VM
 */
class RechargeVM : QuameDexBaseViewModel() {

    /**
     * Filled only by loadRechargePayWays, which posts an empty list rather than null when the
     * response has no items.
     */
    val payWayList = MutableLiveData<List<RechargePayway>>()

    /** 成功时分发充值结果数据，失败时分发 true */
    val rechargeResult = MutableLiveData<Any>()
    private val phoneCardOrderResult = MutableLiveData<PhonecardOrder?>()
    private val pyooOrderResult = MutableLiveData<PyooOrderResultBean?>()

    /** 标记充值结果是否已分发，防止重复分发 */
    private var rechargeFinished = false

    /**
     * The first element is true only when createPayerMaxOrder got a non-null targetOrg, so the
     * observer can tell the Google Pay variant from the plain order. The second element is the
     * server data, which is non-null whenever this method posts it.
     */
    val payerMaxOrderResult = MutableLiveData<Pair<Boolean, PayerMaxOrderResultBean?>>()

    /** 点卡与pyoo充值下单结果 */
    val orderResult = MutableLiveData<OrderResult>()

    // 获取充值方式


    fun loadRechargePayWays() {
        launchUI {
            safeCoroutine {
                // A fixed payViaSwitch of 1 is sent as the only parameter; missing data or a
                // missing item list both fall back to listOf().
                val payMethodResult =
                    ApiService.create().payWayList(JsonRequestBody.ofParams(mapOf("payViaSwitch" to 1)))
                payWayList.postValue(payMethodResult.data?.item ?: listOf())
            }
        }
    }

    /**
     * Unlike the pyoo path, which sends the raw Double, this path passes rechargeTotal through
     * RechargeAmountFormatter before sending it.
     */
    fun createPayerMaxOrder(
        rechargeTotal: Double,
        targetOrg: String? = null,
        rechargePagePlacement: Int
    ) {
        // Resetting here lets the next poll dispatch this order's result, even if an earlier order
        // on this view model already set the flag.
        rechargeFinished = false
        launchUI {
            safeCoroutine {
                val body = JSONObject()
                val scheme = "payapp://en.payapp.example/payerMax/payer"
                LogUtil.debug("PBL", "scheme===$scheme")
                body.put("frontCallBackScheme", scheme)
                body.put("rechargeTotal", RechargeAmountFormatter.format(rechargeTotal))
                body.put("payViaCode", 9005)
                body.put("rechargeFrom", rechargePagePlacement)
                // Only whether targetOrg is present matters; its value is never read, and any
                // non-null value adds a payment type block fixed to GOOGLEPAY.
                targetOrg?.apply {
                    val payerMaxPaymentType = JSONObject()
                    payerMaxPaymentType.put("paymentMethodType", "GOOGLEPAY")
                    body.put("payerMaxPaymentTypeRequestParam", payerMaxPaymentType)
                }
                val apiService = ApiService.create()
                val result =
                    apiService.createPayerMaxOrder(JsonRequestBody.ofJson(body.toString()))
                // Both checks must pass before anything is posted. Otherwise the server message is
                // shown as a toast when it is not empty, and payerMaxOrderResult keeps its old
                // value.
                if (result.isSuccessful && result.data != null) {
                    payerMaxOrderResult.postValue(Pair(targetOrg != null, result.data))
                } else {
                    CommonUtils.showToastIfNotEmpty(result.message)
                }
            }
        }
    }

    /**
     * 提交点卡充值订单
     */
    fun createPhoneCardRechargeOrder(phonecardPayInfo: PhonecardPayInfo, rechargePagePlacement: Int) {
        // This is the same per-order reset as in createPayerMaxOrder.
        rechargeFinished = false
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val body = JSONObject()
                body.put("payViaCode", 9004)
                val phoneCardOrderParams = JSONObject()
                phoneCardOrderParams.put("scrapingPin", phonecardPayInfo.cardSecret)
                phoneCardOrderParams.put("scrapingSerial", phonecardPayInfo.cardNumber)
                // The operator name is upper-cased before it is sent, so "abc" goes out as "ABC".
                val scrapingType = phonecardPayInfo.realOperatorName.uppercase()
                phoneCardOrderParams.put("scrapingType", scrapingType)

                body.put("phoneCardRequestParam", phoneCardOrderParams)
                // The amount comes from the card info's realAmount, not from a separate total
                // parameter.
                body.put("rechargeTotal", phonecardPayInfo.realAmount)
                body.put("rechargeFrom", rechargePagePlacement)
                val apiService = ApiService.create()
                val phoneCardOrderResult: ApiResponse<OrderResult?> =
                    apiService.createRechargeOrder(JsonRequestBody.ofJson(body.toString()))
                // The pyoo path posts to the same orderResult, so an observer cannot tell from the
                // value alone which method produced it.
                if (phoneCardOrderResult.isSuccessful && phoneCardOrderResult.data != null) {
                    orderResult.postValue(phoneCardOrderResult.data)
                } else {
                    CommonUtils.showToastIfNotEmpty(phoneCardOrderResult.message)
                }
            }
            // This shows a fixed retry message, not the server's message.
            onFail {
                CommonUtils.showToast(R.string.str_fail_to_recharge_please_try_again_later)
            }
        }
    }

    /**
     * 提交pyoo充值订单
     */
    fun createPyooRechargeOrder(
        rechargeTotal: Double,
        payViaCode: Int,
        paymentMethodId: String?,
        rechargePagePlacement: Int
    ) {
        // Here the caller supplies payViaCode, while the other two creators send fixed codes.
        rechargeFinished = false
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val body = JSONObject()
                body.put("payViaCode", payViaCode)
                val params = JSONObject()
                // If paymentMethodId is null, org.json's put removes the key, so payChannel is
                // left out of pyooRequestParam.
                params.put("payChannel", paymentMethodId)
                body.put("pyooRequestParam", params)
                // The total is sent as the raw Double, with no formatting, unlike the PayerMax
                // path.
                body.put("rechargeTotal", rechargeTotal)
                body.put("rechargeFrom", rechargePagePlacement)
                val apiService = ApiService.create()
                val pyooRechargeOrderResult: ApiResponse<OrderResult?> =
                    apiService.createRechargeOrder(JsonRequestBody.ofJson(body.toString()))
                if (pyooRechargeOrderResult.isSuccessful && pyooRechargeOrderResult.data != null) {
                    orderResult.postValue(pyooRechargeOrderResult.data)
                } else {
                    CommonUtils.showToastIfNotEmpty(pyooRechargeOrderResult.message)
                }
            }
            onFail {
                CommonUtils.showToast(R.string.str_fail_to_recharge_please_try_again_later)
            }
        }
    }

    // 处理充值订单支付结果
    private fun handleRechargeResult(
        result: RechargeSuccessBean?,
        resultCode: Int,
        tradeNo: String?
    ) {
        // The cached google_pay_order_id is cleared on every call, including the neutral code 2,
        // before the result code is checked.
        getAppCache().put("google_pay_order_id", "")
        // The codes come from pollPurchaseResult. 1 means a successful query with data, 0 means an
        // unsuccessful response or no data, and 2 comes from the onFail block.
        when (resultCode) {
            1 -> {
                // The !! holds only because code 1 is passed with non-null data. Any
                // rechargeStatus other than 1 dispatches nothing and leaves the flag clear, so a
                // later poll can still finish the order.
                if (result!!.rechargeStatus == 1) {//充值成功
                    // Once set, every later poll result for this order is ignored, success or
                    // failure. A new order resets it, so a second recharge on the same instance
                    // dispatches its own result.
                    if (!rechargeFinished) {
                        rechargeFinished = true
                        // Both final outcomes post true on web_close_event before logging
                        // analytics and posting the result.
                        LiveEventBus.get<Boolean>("web_close_event").post(true)
                        clickAnalytics(
                            JJEventAnalytics.EventLabel.EL_CLICK_RECHARGE,
                            JJEventAnalytics.EventCategory.EC_RECHARGE,
                            mapOf("status" to "成功", "recharge_id" to result.tradeNo)
                        )
                        //上报充值
                        executeEventReport(result.incomeAmount, result.tradeNo)
                        // On success observers get a RechargeSuccessBean, and on failure they get
                        // Boolean true, so they must check the type of the Any.
                        this.rechargeResult.postValue(result)
                    }
                }
            }
            0 -> {//充值失败
                // A failed query also closes the order: after it, later successful polls for the
                // same trade are ignored.
                if (!rechargeFinished) {
                    rechargeFinished = true
                    LiveEventBus.get<Boolean>("web_close_event").post(true)
                    clickAnalytics(
                        JJEventAnalytics.EventLabel.EL_CLICK_RECHARGE,
                        JJEventAnalytics.EventCategory.EC_RECHARGE,
                        mapOf("status" to "失败", "recharge_id" to tradeNo)
                    )
                    this.rechargeResult.postValue(true)
                }
            }
            // Code 2 leaves rechargeFinished untouched, so polling can go on.
            2 -> Unit // 中立的，不应该中断轮训
        }
    }

    /**
     * The response data is turned into text and parsed as JSON. optInt gives 0 for a missing flag,
     * so no event is sent for it. When both flags are 1, two events go out with the same money and
     * tradeNo.
     */
    private fun executeEventReport(money: Double, tradeNo: String?) {
        GlobalScope.launchBackground {
            safeCoroutine {
                val result = ApiService.create().eventReport(JsonRequestBody.ofParams())
                if (result.isSuccessful) {
                    val data = result.data
                    if (data != null) {
                        val jsonObject = JSONObject(data.toString())
                        val firstPayFlag = jsonObject.optInt("firstPayFlag")
                        if (firstPayFlag == 1) {
                            EventTracking.eventRechargeSuccess("ug_recharge_succeed", money, tradeNo)
                        }
                        val firstRegisterAndPayFlag = jsonObject.optInt("firstRegisterAndPayFlag")
                        if (firstRegisterAndPayFlag == 1) {
                            EventTracking.eventRechargeSuccess("ug_recharge_registration", money, tradeNo)
                        }
                    }
                }
            }
        }
    }

    // 查询充值订单支付结果  tradeNo 订单交易号
    fun pollPurchaseResult(tradeNo: String) {
        // Each call makes one query, and repeating it is up to the caller; the result is handed to
        // handleRechargeResult in the coroutine launched here.
        launchUI {
            safeCoroutine {
                val rechargeResult = ApiService.create().purchaseResult(
                    JsonRequestBody.ofParams(mapOf("tradeNo" to tradeNo))
                )
                val data = rechargeResult.data
                // A successful response with no data counts as failure (code 0) and ends the
                // order, the same as an unsuccessful response.
                if (data != null && rechargeResult.isSuccessful) {//查询成功
                    handleRechargeResult(
                        data,
                        1,
                        tradeNo
                    )
                } else {//充值失败
                    handleRechargeResult(null, 0, tradeNo)
                }
            }
            // Failures caught here map to the neutral code 2, so this path never dispatches a
            // result or sets the flag.
            onFail {
                handleRechargeResult(null, 2, tradeNo) // 中立的，不应该中断轮训
            }
        }
    }

    /**
     * The page location is always the recharge page, and the context is read from DFContextHolder
     * at the moment of the call.
     */
    fun reportGoodsToOrderStatistic(goodsId: String, eventCode: EventCodeEnum) {
        EventTracking.goodsToOrderStatistic(
            DFContextHolder.currentContext,
            GoodsToOrderReportBean(
                businessId = goodsId,
                eventCode = eventCode.code,
                pageLocation = "充值页"
            )
        )
    }
}
