package com.quamedex.libcommon.tracking

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import com.ccj.client.android.analytics.bean.EventAnalyticsBean
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.quamedex.entity.GoodsNodeType
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.manager.EventReportManager
import java.util.concurrent.TimeUnit

/**
 * 业务事件埋点
 * @description Named events go to logcat and the local analytics database through
 * EventReportManager. Firebase is optional: without a configured Firebase app the calls that
 * touch it do nothing.
 */
object EventTracking {

    private const val TAG = "EventTracking"

    /**
     * Name under which account-seat flow steps (货架流量) are recorded.
     */
    private const val EVENT_ACCOUNT_SEAT_FLOW = "accountSeat_flow"

    /**
     * The Firebase installation id, or "" when Firebase is not configured, the id is not ready
     * within 5 seconds, or this runs on the main thread (where waiting is not allowed).
     */
    fun getFirebaseInstanceId(): String {
        return try {
            Tasks.await(FirebaseInstallations.getInstance().id, 5, TimeUnit.SECONDS) ?: ""
        } catch (e: Exception) {
            Log.w(TAG, "no firebase installation id: $e")
            ""
        }
    }

    /**
     * Passes the logged-in user's id to Crashlytics. Does nothing when nobody is logged in or
     * Firebase is not configured.
     */
    fun setUserIdToTrackingLibs() {
        val userId = userCache.string("user_id")
        if (userId.isEmpty()) return
        try {
            FirebaseCrashlytics.getInstance().setUserId(userId)
        } catch (e: Exception) {
            Log.w(TAG, "crashlytics user id not set: $e")
        }
    }

    /**
     * Records a named event. The bundle is the same data prepared for analytics SDKs; its entries
     * are recorded too, the params win where both have a key.
     */
    fun eventReport(event: String, params: Map<String, Any?>, bundle: Bundle? = null) {
        val all = LinkedHashMap<String, Any?>()
        bundle?.keySet()?.forEach { key -> all[key] = bundle.get(key) }
        all.putAll(params)
        EventReportManager.record(event, null, all)
    }

    /**
     * Records one step of the goods-to-order funnel (EventCodeEnum codes, e.g. A010201). Missing
     * time, user, OS and client version are filled in first.
     */
    fun goodsToOrderStatistic(context: Context?, bean: GoodsToOrderReportBean) {
        if (bean.eventTime == 0L) bean.eventTime = System.currentTimeMillis()
        if (bean.userId.isEmpty()) bean.userId = userCache.string("user_id")
        if (bean.osVersion == 0) bean.osVersion = Build.VERSION.SDK_INT
        if (bean.clientVersion == 0 && context != null) {
            try {
                val info = context.packageManager.getPackageInfo(context.packageName, 0)
                bean.clientVersion = PackageInfoCompat.getLongVersionCode(info).toInt()
            } catch (e: Exception) {
                Log.w(TAG, "no version code: $e")
            }
        }
        Log.d(TAG, "goodsToOrder $bean")
        EventReportManager.report(EventAnalyticsBean().apply {
            eventCode = bean.eventCode
            goodsId = bean.businessId
            pageName = bean.pageLocation
            timestamp = bean.eventTime
        })
    }

    /**
     * Records an account-seat flow step. params carry accountSeatId, flowNodeType (a GoodsNodeType
     * name or a step of its own such as gameLoginSuccess) and flowNodeRemark.
     */
    fun reportStatistic(params: Map<String, Any?>) {
        EventReportManager.record(EVENT_ACCOUNT_SEAT_FLOW, null, params)
    }

    /**
     * A goods detail page was opened; params carry accountSeatId and flowNodeRemark (where from).
     */
    fun reportGoodsBrowse(params: Map<String, Any?>) {
        reportStatistic(params + ("flowNodeType" to GoodsNodeType.enterAccountSeatDetail.name))
    }

    /**
     * An order was created from the video stream page; params carry accountSeatId and
     * flowNodeRemark.
     */
    fun videoStreamMiddleSuccessCreateOrder(params: Map<String, Any?>) {
        reportStatistic(params + ("flowNodeType" to GoodsNodeType.videoStreamMiddleSuccessCreateOrder.name))
    }

    /**
     * 货架流量分析: records the step nodeType for a goods item, with the node's label as remark.
     * sensorParams are added to the recorded parameters.
     */
    fun huoJiaLiuLiangAnalyse(
        nodeType: GoodsNodeType,
        accountSeatId: String?,
        orderId: String?,
        orderSource: Int = 0,
        sensorParams: Map<String, Any?>? = null
    ) {
        val params = linkedMapOf<String, Any?>(
            "accountSeatId" to accountSeatId,
            "flowNodeType" to nodeType.name,
            "flowNodeRemark" to nodeType.nodeName,
            "orderSource" to orderSource
        )
        if (orderId != null) params["orderId"] = orderId
        sensorParams?.let { params.putAll(it) }
        reportStatistic(params)
    }

    /**
     * A recharge was paid.
     */
    fun eventPurchase(amount: Double, tradeNo: String?) {
        EventReportManager.record("ug_purchase", null, mapOf("amount" to amount, "tradeNo" to tradeNo))
    }

    /**
     * A first recharge succeeded; event is ug_recharge_succeed or ug_recharge_registration.
     */
    fun eventRechargeSuccess(event: String, amount: Double, tradeNo: String?) {
        EventReportManager.record(event, null, mapOf("amount" to amount, "tradeNo" to tradeNo))
    }

    /**
     * The confirm button of the order dialog was tapped for goods hid.
     */
    fun eventClickOrderBtnConfirm(hid: String?) {
        EventReportManager.record("ug_click_order_confirm", null, mapOf("hid" to hid))
    }

    fun eventVisitShop(shopName: String) {
        EventReportManager.record("ug_visit_shop", null, mapOf("shopName" to shopName))
    }

    /**
     * The upgrade button of the update dialog was tapped.
     */
    fun eventUpgrade() {
        EventReportManager.record("ug_click_upgrade", null, emptyMap())
    }
}
