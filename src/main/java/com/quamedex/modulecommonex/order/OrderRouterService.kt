package com.quamedex.modulecommonex.order

import android.app.Activity
import android.content.Context
import android.text.Spanned
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.CommentParamBean
import com.quamedex.entity.GoOrderParam
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.OrderComplaintBean
import com.quamedex.entity.Result
import com.quamedex.libcommon.tracking.JJEventAnalytics

/**
 * 订单模块对外服务（"/order/provider_service"）
 */
interface OrderRouterService : IProvider {
    fun formatHtmlText(htmlText: String?, context: Context): Spanned

    fun openRentPlaceOrder(fm: FragmentManager, hid: String, place: Result?, ec: JJEventAnalytics.EventCategory, reservationHours: String?, portfolioPriceStatus: Int?, autoRent: Boolean, orderSource: Int, callback: (Any?) -> Unit)

    fun openRentPlaceOrderWithKol(fm: FragmentManager, hid: String, goodsDetailBean: GoodsDetailBean?, ec: JJEventAnalytics.EventCategory, reservationHours: String?, portfolioPriceStatus: Int?, autoRent: Boolean, orderSource: Int, kolInfoId: String)

    fun openRentPlaceOrderWithCallback(fm: FragmentManager, hid: String, goodsDetailBean: GoodsDetailBean?, ec: JJEventAnalytics.EventCategory, reservationHours: String?, portfolioPriceStatus: Int?, autoRent: Boolean, orderSource: Int, kolInfoId: String, callback: (Any?) -> Unit)

    fun placeOrderWithoutGoods(fm: FragmentManager, hid: String, ec: JJEventAnalytics.EventCategory, reservationHint: String?, portfolioPriceStatus: Int?, autoRent: Boolean, placeOrderSource: Int, kolInfoId: String)

    fun showTradeAccountVerifyDialog(fm: FragmentManager, hid: String, goodsDetailBean: GoodsDetailBean?, ec: JJEventAnalytics.EventCategory, reservationHint: String?, portfolioPriceStatus: Int?, autoRent: Boolean, orderSource: Int, kolInfoId: String, checkAccountStatus: CheckAccountStatusEntity, myCallback: (Any?, Any?) -> Unit)

    fun showOrderTradeAccountDialog(fm: FragmentManager, hid: String, goodsDetailBean: GoodsDetailBean?, ec: JJEventAnalytics.EventCategory, reservationHours: String?, portfolioPriceStatus: Int?, autoRent: Boolean, placeOrderSource: Int, kolInfoId: String)

    fun showOrderCompletionComment(bean: CommentParamBean, fm: FragmentManager)

    fun showZeroPlaceOrderDialog(fm: FragmentManager, bean: GoOrderParam)

    fun dismissOrderDialogs()

    fun reportOrderInfo(orderId: String, isSystemRoot: Boolean, gameId: String, interceptStatus: Int, interceptType: Int, obbFileVersionCode: String)

    fun submitOrderComplaint(activity: Activity, bean: OrderComplaintBean)

    fun showTreasurePayDialog(fm: FragmentManager, hid: String, tid: String, ec: String, orderSource: Int, callback: (Any?) -> Unit)

    fun showTreasurePayDialogByCategory(fm: FragmentManager, hid: String, tid: String, ec: JJEventAnalytics.EventCategory, orderSource: Int, callback: (Any?) -> Unit)
}
