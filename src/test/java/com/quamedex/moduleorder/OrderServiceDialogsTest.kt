package com.quamedex.moduleorder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.order.net.OrderApi
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.GoOrderParam
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventCategory
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.moduleorder.ui.detail.SaleOrderDetailActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import kotlinx.coroutines.runBlocking
import network.JsonRequestBody
import order.service.OrderServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The order service's other dialogs and the order detail reached from the order tab.
 */
@RunWith(RobolectricTestRunner::class)
class OrderServiceDialogsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun detailStarted() = waitFor("the order detail") {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == SaleOrderDetailActivity::class.java.name }
    }

    @Test
    fun aNewUsersZeroPriceRentIsPlacedForFreeAndTheZeroPricePageIsTold() {
        val home = StartFlow().startToHome()
        signIn("0912001103")
        var told = false
        LiveEventBus.get("active_order_success", Boolean::class.java).observeForever { told = it }
        val param = GoOrderParam(500032, 2001, 1, -1, GoodsSource.ACTIVE_NEW_ZERO_LIST, "Android S3", 2.0)
        OrderServiceProvider.getOrderService()!!.showZeroPlaceOrderDialog(home.supportFragmentManager, param)
        val dialog = waitFor { StartFlow.shownDialog(R.id.tv_server_name) }
        assertEquals("Android S3", dialog.findViewById<TextView>(R.id.tv_server_name).text.toString())

        dialog.findViewById<View>(R.id.tv_submit).performClick()
        val orderId = detailStarted().getStringExtra("id")
        waitFor("the zero-price page to be told") { told.takeIf { it } }
        val order = runBlocking {
            OrderApi.getInstance().getRentOrderDetail(JsonRequestBody.ofParams(mapOf("orderId" to orderId))).data!!
        }
        assertEquals(0.0, order.paidMoney, 0.0)
        assertEquals(1, order.hours)
    }

    @Test
    fun theTradeAccountCheckTellsHowLongTheCheckTakesAndHandsTheAccountOn() {
        val home = StartFlow().startToHome()
        var handed: Pair<Any?, Any?>? = null
        OrderServiceProvider.getOrderService()!!.showTradeAccountVerifyDialog(
            home.supportFragmentManager, "500012", null, EventCategory.EC_RENT_DETAIL, null, 0, false, 2, "",
            CheckAccountStatusEntity(15)
        ) { goods, status -> handed = goods to status }
        val dialog = waitFor { StartFlow.shownDialog(R.id.tv_check_time) }
        assertEquals(app.getString(R.string.str_trade_account_check_time, 15), dialog.findViewById<TextView>(R.id.tv_check_time).text.toString())

        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(CheckAccountStatusEntity(15), handed!!.second)
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun anOrdersRowOnTheOrderTabOpensItsDetail() {
        val home = StartFlow().startToHome()
        val phone = "0912001104"
        signIn(phone)
        val orderId = StartFlow.backend.placeRentOrder(phone, "500034", 2, System.currentTimeMillis())
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabOrder).performClick()
        val page = waitFor { home.supportFragmentManager.findFragmentByTag("/order/order_center")?.view }
        // The list ignores taps within a second of the last one (ClickUtils), so tap until the detail opens.
        val intent = waitFor("the order detail") {
            layOut(page)
            val row = generateSequence(page.findViewById<View>(R.id.orderNum)?.takeIf { it.isShown }) { it.parent as? View }
                .firstOrNull { it.parent is RecyclerView }
            row?.performClick()
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == SaleOrderDetailActivity::class.java.name }
        }
        assertEquals(orderId, intent.getStringExtra("id"))
    }
}
