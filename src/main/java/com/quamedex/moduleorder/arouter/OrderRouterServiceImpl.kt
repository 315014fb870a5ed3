/*
 * Opens order screens and dialogs for other modules and runs two order network and reporting jobs,
 * all through the OrderRouterService contract registered with ARouter. The place-order methods map
 * nullable arguments to defaults and launch RentPlaceOrderActivity; placeOrderWithoutGoods goes
 * through openRentPlaceOrderWithKol. The dialog methods build argument Bundles, attach callbacks
 * and show the dialog only if isCurrentlyVisible() is false; a comment result chains into a second
 * state dialog. reportOrderInfo and submitOrderComplaint run in coroutines, and the complaint is
 * sent only after a first conversion request succeeds with handleResult 0. The class holds no
 * fields, so no call depends on an earlier one.
 */
package com.quamedex.moduleorder.arouter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import draratia.color
import app.order.net.OrderApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.CommentParamBean
import com.quamedex.entity.GoOrderParam
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.OrderComplaintBean
import com.quamedex.entity.Result
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.manager.EventBusHelper
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.modulecommonex.order.OrderRouterService
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.ui.detail.RentPlaceOrderActivity
import com.quamedex.moduleorder.ui.dialog.CommentStateDialog
import com.quamedex.moduleorder.ui.dialog.OrderCompletionCommentDialog
import com.quamedex.moduleorder.ui.dialog.OrderDialogHelper
import com.quamedex.moduleorder.ui.dialog.OrderTradeAccountDialog
import com.quamedex.moduleorder.ui.dialog.TradeAccountVerifyDialog
import com.quamedex.moduleorder.ui.dialog.TreasurePayOrderDialog
import com.quamedex.moduleorder.ui.dialog.ZeroPlaceOrderDialog
import com.quamedex.moduleorder.util.HtmlColorTagHandler
import com.garronia.box.GamePackages
import com.garronia.box.SandBoxHelper
import kotlinx.coroutines.GlobalScope
import network.JsonRequestBody
import org.json.JSONObject
import androidx.fragment.app.FragmentManager

/**
 * ARouter resolves this implementation by the path string, so callers that look it up must use
 * exactly "/order/provider_service".
 */
@Route(path = "/order/provider_service")
class OrderRouterServiceImpl : OrderRouterService {

    /**
     * Left empty: the class keeps no state, so there is nothing to prepare when ARouter
     * initialises the provider.
     */
    override fun init(context: Context?) {
    }

    /**
     * 格式化HTML文本
     */
    override fun formatHtmlText(htmlText: String?, context: Context): Spanned {
        // The nullable input goes to processTags first, so Html.fromHtml only ever sees the
        // preprocessed string.
        val processedText = com.quamedex.moduleorder.util.HtmlColorTagHandler.processTags(htmlText)
        // No image getter is passed, and the tag handler is built with color_df_text resolved
        // through the caller's context, so the same text can render differently for different
        // contexts.
        return Html.fromHtml(processedText, null, com.quamedex.moduleorder.util.HtmlColorTagHandler(context.color(R.color.color_df_text)))
    }


    /**
     * 打开下单页面，kolInfoId 传空
     */
    override fun openRentPlaceOrder(
        fm: FragmentManager,
        hid: String,
        place: Result?,
        ec: JJEventAnalytics.EventCategory,
        reservationHours: String?,
        portfolioPriceStatus: Int?,
        autoRent: Boolean,
        orderSource: Int,
        callback: (Any?) -> Unit
    ) {
        // 打开RentPlaceOrderActivity
        RentPlaceOrderActivity.start(
            hid = hid,
            reservationHours = reservationHours ?: "",
            portfolioPriceStatus = portfolioPriceStatus ?: 0,
            kolInfoId = "",
            placeOrderSource = orderSource,
            ecValue = ec.name,
            autoRent = autoRent
        )
    }

    /**
     * 打开下单页面，kolInfoId 由参数指定
     */
    override fun openRentPlaceOrderWithKol(
        fm: FragmentManager,
        hid: String,
        goodsDetailBean: GoodsDetailBean?,
        ec: JJEventAnalytics.EventCategory,
        reservationHours: String?,
        portfolioPriceStatus: Int?,
        autoRent: Boolean,
        orderSource: Int,
        kolInfoId: String,
    ) {
        // Nulls become defaults before the launch, for example reservationHours null and
        // portfolioPriceStatus null start the activity with "" and 0; the event category travels
        // only as its enum name.
        RentPlaceOrderActivity.start(
            hid = hid,
            reservationHours = reservationHours ?: "",
            portfolioPriceStatus = portfolioPriceStatus ?: 0,
            kolInfoId = kolInfoId,
            placeOrderSource = orderSource,
            ecValue = ec.name,
            autoRent = autoRent
        )
    }

    /**
     * 打开下单页面（带GoodsDetailBean和回调参数）
     */
    override fun openRentPlaceOrderWithCallback(
        fm: FragmentManager,
        hid: String,
        goodsDetailBean: GoodsDetailBean?,
        ec: JJEventAnalytics.EventCategory,
        reservationHours: String?,
        portfolioPriceStatus: Int?,
        autoRent: Boolean,
        orderSource: Int,
        kolInfoId: String,
        callback: (Any?) -> Unit
    ) {
        // The launch is the same as openRentPlaceOrderWithKol, with the same null-to-default
        // mapping.
        RentPlaceOrderActivity.start(
            hid = hid,
            reservationHours = reservationHours ?: "",
            portfolioPriceStatus = portfolioPriceStatus ?: 0,
            kolInfoId = kolInfoId,
            placeOrderSource = orderSource,
            ecValue = ec.name,
            autoRent = autoRent
        )
    }

    /**
     * 打开下单页面（无商品信息版本）
     * @param fm Fragment管理器
     * @param hid 账号ID
     * @param ec 事件分类
     * @param reservationHint 预约提示
     * @param autoRent 是否自动租用
     * @param placeOrderSource 下单来源
     */
    override fun placeOrderWithoutGoods(
        fm: FragmentManager,
        hid: String,
        ec: JJEventAnalytics.EventCategory,
        reservationHint: String?,
        portfolioPriceStatus: Int?,
        autoRent: Boolean,
        placeOrderSource: Int,
        kolInfoId: String
    ) {
        // Delegates with goodsDetailBean set to null and passes reservationHint as
        // reservationHours, so a null hint also becomes "".
        openRentPlaceOrderWithKol(
            fm = fm,
            hid = hid,
            goodsDetailBean = null,
            ec = ec,
            reservationHours = reservationHint,
            portfolioPriceStatus = portfolioPriceStatus,
            autoRent = autoRent,
            orderSource = placeOrderSource,
            kolInfoId = kolInfoId
        )
    }

    /**
     * 显示交易账号验证弹层
     * @param fm Fragment管理器
     * @param hid 账号ID
     * @param goodsDetailBean 商品详情
     * @param ec 事件分类
     * @param reservationHint 预约时间
     * @param autoRent 是否自动租用
     * @param kolInfoId kol信息id
     * @param checkAccountStatus 检查结果
     * @param myCallback 回调
     */
    override fun showTradeAccountVerifyDialog(
        fm: FragmentManager,
        hid: String,
        goodsDetailBean: GoodsDetailBean?,
        ec: JJEventAnalytics.EventCategory,
        reservationHint: String?,
        portfolioPriceStatus: Int?,
        autoRent: Boolean,
        orderSource: Int,
        kolInfoId: String,
        checkAccountStatus:CheckAccountStatusEntity,
        myCallback: (Any?, Any?) -> Unit
    ) {
        val dialog = TradeAccountVerifyDialog()
        // Keys are plain strings, so renaming one here changes what the dialog receives under that
        // name.
        val bundle = Bundle().apply {
            putString("hid", hid)
            putString("ecValue", ec.name)
            putString("reservation_hours", reservationHint)
            putBoolean("autoRent", autoRent)
            // portfolioPriceStatus is nullable in the signature but must be non-null here: !!
            // throws NullPointerException before the dialog is created or shown.
            putInt("portfolioPriceStatus", portfolioPriceStatus!!)
            putString("kolInfoId", kolInfoId)
            // A null checkSaleTime is stored as 0.
            putInt("checkSaleTime", checkAccountStatus.checkSaleTime ?: 0)
            // goodsDetailBean may be null; Bundle.putParcelable accepts a null value.
            putParcelable("goodsDetail", goodsDetailBean)
            putParcelable("goodsCheckStatus", checkAccountStatus)
            putInt("orderSource", orderSource)
        }
        dialog.arguments = bundle
        // The two-argument callback is set before showing, so it is in place for the dialog's
        // whole lifetime.
        dialog.setCallback(myCallback)
        if (!dialog.isCurrentlyVisible()) {
            // The tag "place_order" is also used by showOrderTradeAccountDialog.
            dialog.showSafely(fm, "place_order")
        }
    }

    override fun showOrderTradeAccountDialog(
        fm: FragmentManager,
        hid: String,
        goodsDetailBean: GoodsDetailBean?,
        ec: JJEventAnalytics.EventCategory,
        reservationHours: String?,
        portfolioPriceStatus: Int?,
        autoRent: Boolean,
        placeOrderSource: Int,
        kolInfoId: String
    ) {
        val dialog = OrderTradeAccountDialog()
        val bundle = Bundle().apply {
            putString("hid", hid)
            putString("ecValue", ec.name)
            putString("reservation_hours", reservationHours)
            putBoolean("autoRent", autoRent)
            // As in showTradeAccountVerifyDialog, a null portfolioPriceStatus throws here; unlike
            // it, no callback or goods data is attached.
            putInt("portfolioPriceStatus", portfolioPriceStatus!!)
            putString("kolInfoId", kolInfoId)
            putInt("orderSource", placeOrderSource)
        }
        dialog.arguments = bundle
        if (!dialog.isCurrentlyVisible()) {
            dialog.showSafely(fm, "place_order")
        }
    }

    /**
     * 显示订单完成后评论的弹窗
     * @param bean 评论参数
     * @param fm FragmentManager
     */
    override fun showOrderCompletionComment(bean: CommentParamBean, fm: FragmentManager) {
        // The dialog is built from the comment parameters, and its result is forwarded to
        // showCommentStateDialog.
        val dialog = OrderCompletionCommentDialog.newInstance(bean)
        dialog.setOnCommentResultListener {
            // The result is a nullable Boolean, passed through unchanged.
            showCommentStateDialog(bean, fm, it)
        }
        if (!dialog.isCurrentlyVisible()) {
            dialog.showWithTimestampTag(fm)
        }
    }

    private fun showCommentStateDialog(bean: CommentParamBean, fm: FragmentManager, isSuccess: Boolean?) {
        // A null result shows nothing; true or false opens the state dialog with the seat id from
        // the same bean.
        isSuccess?.let {
            val dialog = CommentStateDialog.newInstance(it, bean.accountSeatId)
            if (!dialog.isCurrentlyVisible()) {
                dialog.showWithTimestampTag(fm)
            }
        }
    }

    override fun showZeroPlaceOrderDialog(fm: FragmentManager, bean: GoOrderParam) {
        // Shown under a timestamp tag rather than a fixed one, like the comment dialogs.
        val dialog = ZeroPlaceOrderDialog.newInstance(bean)
        if (!dialog.isCurrentlyVisible()) {
            dialog.showWithTimestampTag(fm)
        }
    }

    override fun dismissOrderDialogs() {
        // Closing is delegated entirely to OrderDialogHelper; this class keeps no dialog
        // references.
        OrderDialogHelper.dismissAll()
    }

    override fun reportOrderInfo(
        orderId: String,
        isSystemRoot: Boolean,
        gameId: String,
        interceptStatus: Int,
        interceptType: Int,
        obbFileVersionCode: String
    ) {
        // GlobalScope ties the job to no screen lifecycle, so the call returns at once and
        // reporting carries on after the caller is gone; the receiver is handed on as the
        // RetrofitCoroutineDSL.
        GlobalScope.launchBackground {
            reportOrderInfoInBackground(gameId, orderId, isSystemRoot, interceptStatus, interceptType, obbFileVersionCode, this)
        }
    }

    private fun reportOrderInfoInBackground(
        gameId: String,
        orderId: String,
        isSystemRoot: Boolean,
        interceptStatus: Int,
        interceptType: Int,
        obbFileVersionCode: String,
        dsl: RetrofitCoroutineDSL
    ) {
        dsl.safeCoroutine {
            // The package lookup uses DFContextHolder.currentContext, not a caller-supplied
            // context.
            val sandBox = GamePackages.findGamePackage(DFContextHolder.currentContext, gameId)
            // isNullOrEmpty short-circuits, so the install check runs only when a package name was
            // found.
            val isSandBox =
                !sandBox.isNullOrEmpty() && SandBoxHelper.isAppInstalled(DFContextHolder.currentContext, sandBox)
            // The source code is 32 only when a package was found and is installed; a missing
            // package or an uninstalled one gives 64.
            var realGameSource = if (isSandBox) 32 else 64
            EventReportManager.reportOrderEvent(
                orderId,
                isSystemRoot,
                gameId,
                interceptStatus = interceptStatus,
                interceptType = interceptType,
                realGameSource = realGameSource,
                obbFileVersionCode = obbFileVersionCode
            )
        }

    }

    override fun submitOrderComplaint(activity: Activity, bean: OrderComplaintBean) {
        // For any other Activity type the method does nothing: no request, no toast.
        if (activity is BaseAppCompatActivity<*, *>) {
            activity.viewModel.launchGo({
                // 先请求转云处理，handleResult 为 0 时再提交投诉
                val submitComplainJSON = JSONObject()
                // This first body goes to convertObbToCloud; change fields are added only when
                // error info is present.
                submitComplainJSON.put("orderId", bean.orderId)
                bean.autoComplainErrorInfo?.let {
                    submitComplainJSON.put(
                        "changeReason",
                        "${it.errorMessage}[${it.errorCode}]"
                    )
                    // The match is a substring test, so errorCode "E1060" and "106" both give
                    // changeType 2, while "105" gives 1.
                    if(it.errorCode.contains("106")){
                        submitComplainJSON.put("changeType", 2)
                    }else{
                        submitComplainJSON.put("changeType", 1)
                    }
                }
                val body = JsonRequestBody.ofJson(submitComplainJSON.toString())
                val convertObbToCloud = OrderApi.getInstance().convertObbToCloud(body)
                // The server message is toasted whenever it is non-empty, whether the request
                // succeeded or not.
                CommonUtils.showToastIfNotEmpty(convertObbToCloud.message)
                // On failure the complaint is never sent and no event is posted.
                if (!convertObbToCloud.isSuccessful()) {
                    return@launchGo
                }
                val result = convertObbToCloud.data
                // Only handleResult 0, 1 and 2 lead anywhere; null data or any other value ends
                // the block after the toast.
                if (result?.handleResult == 0) {
                    // A new object shadows the first one, so the complaint body is built only from
                    // bean fields and does not carry changeReason or changeType.
                    val submitComplainJSON = JSONObject()
                    submitComplainJSON.put("orderId", bean.orderId)
                    submitComplainJSON.put("complainType", bean.complainType)
                    submitComplainJSON.put("complainMemo", bean.complaintContent)
                    submitComplainJSON.put("complainContent", bean.complaintRemark)
                    submitComplainJSON.put(
                        "complainContentConfigId",
                        bean.complaintContentId
                    )
                    submitComplainJSON.put("complainImgUrl", bean.reasonPics)
                    submitComplainJSON.put("tradeType", bean.tradeType)
                    // The device id comes from the global ApiClientConfig, not from the bean.
                    submitComplainJSON.put("deviceCode", ApiClientConfig.deviceInfo.deviceInstanceId)
                    // Error info is nested as its own object here, whereas the first request
                    // flattened it into one changeReason string.
                    bean.autoComplainErrorInfo?.let {
                        val json = JSONObject()
                        json.put("errorCode", it.errorCode)
                        json.put("errorMessage", it.errorMessage)
                        submitComplainJSON.put("autoComplainErrorInfo", json)
                    }
                    val body = JsonRequestBody.ofJson(submitComplainJSON.toString())
                    val complainOrder = OrderApi.getInstance().complainOrder(body)
                    CommonUtils.showToastIfNotEmpty(complainOrder.message)
                    if (!complainOrder.isSuccessful()) {
                        return@launchGo
                    }
                    // The bean is posted only after both requests succeed.
                    EventBusHelper.post("order_auto_cancel_order", bean)
                } else if (result?.handleResult == 1) {
                    // The conversion result, not the bean, is posted for handleResult 1.
                    EventBusHelper.post("order_sandbox_to_cloud", result)
                } else if (result?.handleResult == 2) {
                    // A null gameId skips the launch silently; the other arguments are passed as
                    // they are, nulls included.
                    bean.gameId?.let { gameId ->
                        SandBoxHelper.launchGame(
                            gameId,
                            bean.accountDataUrl,
                            bean.orderId,
                            bean.goodsId,
                            bean.loginCipher
                        )
                    }
                }
            })
        }
    }



    /**
     * 显示夺宝支付弹窗
     * @param fm Fragment管理器
     * @param hid 账号ID
     * @param tid 夺宝ID
     * @param ec 事件分类
     * @param orderSource 下单来源
     * @param callback 回调
     */
    override fun showTreasurePayDialog(
        fm: FragmentManager,
        hid: String,
        tid: String,
        ec: String,
        orderSource: Int,
        callback: (Any?) -> Unit
    ) {
        // Same Bundle keys and tag as showTreasurePayDialogByCategory; the only difference is that
        // ec arrives as a ready string here.
        val dialog = com.quamedex.moduleorder.ui.dialog.TreasurePayOrderDialog()
        val bundle = Bundle().apply {
            putString("hid", hid)
            putString("treasureId", tid)
            putString("ecValue", ec)
            putInt("orderSource", orderSource)
        }
        dialog.arguments = bundle
        // The success callback is attached before the dialog is shown.
        dialog.setSuccessCallback(callback)
        if (!dialog.isCurrentlyVisible()) {
            dialog.showSafely(fm, "treasure_order")
        }
    }

    /**
     * 显示夺宝支付弹窗（使用EventCategory枚举）
     * @param fm Fragment管理器
     * @param hid 账号ID
     * @param tid 夺宝ID
     * @param ec 事件分类枚举
     * @param orderSource 下单来源
     * @param callback 回调
     */
    override fun showTreasurePayDialogByCategory(
        fm: FragmentManager,
        hid: String,
        tid: String,
        ec: JJEventAnalytics.EventCategory,
        orderSource: Int,
        callback: (Any?) -> Unit
    ) {
        val dialog = com.quamedex.moduleorder.ui.dialog.TreasurePayOrderDialog()
        val bundle = Bundle().apply {
            putString("hid", hid)
            putString("treasureId", tid)
            // The enum's name becomes the "ecValue" string, matching what the string overload
            // receives directly.
            putString("ecValue", ec.name)
            putInt("orderSource", orderSource)
        }
        dialog.arguments = bundle
        dialog.setSuccessCallback(callback)
        if (!dialog.isCurrentlyVisible()) {
            // The tag "treasure_order" is shared by both treasure overloads.
            dialog.showSafely(fm, "treasure_order")
        }
    }
}
