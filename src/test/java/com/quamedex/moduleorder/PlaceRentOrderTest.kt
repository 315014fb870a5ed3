package com.quamedex.moduleorder

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.order.net.OrderApi
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventCategory
import com.quamedex.modulelogin.ui.LoginActivity
import com.quamedex.moduleorder.ui.detail.RentPlaceOrderActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Renting an account by the hour through the order service ("/order/provider_service"): the order
 * sheet (OrderTradeAccountDialog) with the account's prices and the balance, the security checks,
 * the order on the backend stand-in and the order detail.
 */
@RunWith(RobolectricTestRunner::class)
class PlaceRentOrderTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The next started activity of [type]. */
    private fun started(type: Class<*>): Intent = waitFor(type.simpleName) {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
    }

    companion object {
        /** The order sheet on [host] once its account has loaded. */
        fun orderSheet(host: FragmentActivity): Dialog = waitFor("the order sheet") {
            val sheet = host.supportFragmentManager.findFragmentByTag("place_order") as? DialogFragment
            sheet?.dialog?.takeIf { it.isShowing && it.findViewById<View>(R.id.layout_bottom_sheet).visibility == View.VISIBLE }
        }
    }

    private fun hourlyPrice(accountSeatId: String): Double = runBlocking {
        OrderApi.getInstance().getSeatRentDetail(JsonRequestBody.ofParams(mapOf("accountSeatId" to accountSeatId))).data!!.rentMoney
    }

    /** The rent orders of the signed-in user, newest first. */
    private fun rentOrders() = runBlocking {
        OrderApi.getInstance().rentOrderPage(JsonRequestBody.ofParams(mapOf("pageNum" to 1, "pageSize" to 50, "orderStatus" to ""))).data!!.result
    }

    @Test
    fun rentNowShowsThePricesAndPlacesTheOrderFromTheBalanceThenOpensTheOrderDetail() {
        val flow = StartFlow()
        val home = flow.startToHome()
        // A player the backend seeds with a balance; 500029 is an hourly account of PC game 2001.
        val phone = "0987000002"
        signIn(phone)
        val balance = StartFlow.backend.balance(phone)
        // Footprints' "rent now" goes to the place-order page with the account's id.
        OrderServiceProvider.getOrderService()!!.placeOrderWithoutGoods(
            home.supportFragmentManager, "500029", EventCategory.EC_PERSON_FAVOURITE, null, 0, false, 6, ""
        )
        val page = Robolectric.buildActivity(RentPlaceOrderActivity::class.java, started(RentPlaceOrderActivity::class.java)).setup().get()
        val sheet = orderSheet(page)
        layOut(sheet.window!!.decorView)
        val shown = flow.texts(sheet.window!!.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("By the hour", "3 hours 95%", "5 hours 90%")))
        assertEquals(3, sheet.findViewById<RecyclerView>(R.id.rv_portfolio_price).adapter!!.itemCount)
        // The balance line follows the user info that the sheet loads.
        waitFor("the balance line") {
            flow.texts(sheet.window!!.decorView).takeIf { t -> t.any { it.startsWith(app.getString(R.string.order_description_normal1)) } }
        }

        sheet.findViewById<View>(R.id.tv_submit).performClick()
        val detailIntent = started(SaleOrderDetailActivity::class.java)
        val orderId = detailIntent.getStringExtra("id")!!
        assertEquals(balance - hourlyPrice("500029"), StartFlow.backend.balance(phone), 0.001)
        assertEquals("500029", rentOrders().single { it.orderId == orderId }.accountSeatId)
        waitFor("the place-order page to close") { page.isFinishing.takeIf { it } }

        val detail = Robolectric.buildActivity(SaleOrderDetailActivity::class.java, detailIntent).setup().get()
        waitFor("the order") { detail.binding.tvOrderId.text.toString().takeIf { it == orderId } }
        assertEquals(app.getString(R.string.processing), detail.binding.tvOrderStatus.text.toString())
        assertEquals(app.getString(R.string.str_order_hours, 1), detail.binding.tvOrderRentalHour.text.toString())
    }

    @Test
    fun aRentOfSeveralHoursOrOfACombo3HoursPaysForThoseHours() {
        val home = StartFlow().startToHome()
        val phone = "0987000003"
        signIn(phone)
        val order = { accountSeatId: String, hours: String?, row: Int ->
            val balance = StartFlow.backend.balance(phone)
            OrderServiceProvider.getOrderService()!!.showOrderTradeAccountDialog(
                home.supportFragmentManager, accountSeatId, null, EventCategory.EC_RENT_DETAIL, hours, 0, false, 2, ""
            )
            val sheet = orderSheet(home)
            layOut(sheet.window!!.decorView)
            if (row > 0) sheet.findViewById<RecyclerView>(R.id.rv_portfolio_price).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            sheet.findViewById<View>(R.id.tv_submit).performClick()
            val detail = Robolectric.buildActivity(SaleOrderDetailActivity::class.java, started(SaleOrderDetailActivity::class.java)).setup().get()
            waitFor("the order's hours") { detail.binding.tvOrderRentalHour.text.toString().takeIf { it.isNotEmpty() } }
            Pair(balance - StartFlow.backend.balance(phone), detail.binding.tvOrderRentalHour.text.toString())
        }
        // Two hours by the hour cost two hours.
        val (paidByTheHour, hoursByTheHour) = order("500039", "2", 0)
        assertEquals(2 * hourlyPrice("500039"), paidByTheHour, 0.001)
        assertEquals(app.getString(R.string.str_order_hours, 2), hoursByTheHour)
        // The "3 hours 95%" combo (row 1) costs 95% of three hours.
        val (paidForTheCombo, hoursOfTheCombo) = order("500037", null, 1)
        assertEquals(3 * hourlyPrice("500037") * 95 / 100, paidForTheCombo, 0.001)
        assertEquals(app.getString(R.string.str_order_hours, 3), hoursOfTheCombo)
    }

    @Test
    fun aGuestIsSentToSignInBeforeOrdering() {
        val home = StartFlow().startToHome()
        OrderServiceProvider.getOrderService()!!.showOrderTradeAccountDialog(
            home.supportFragmentManager, "500035", null, EventCategory.EC_RENT_DETAIL, null, 0, false, 2, ""
        )
        orderSheet(home).findViewById<View>(R.id.tv_submit).performClick()
        started(LoginActivity::class.java)
        assertTrue(home.supportFragmentManager.findFragmentByTag("place_order") != null)
    }

    @Test
    fun withTooLittleBalanceTheSheetSaysHowMuchIsMissingAndSubmittingPlacesNoOrder() {
        val flow = StartFlow()
        val home = flow.startToHome()
        signIn("0912001101")
        OrderServiceProvider.getOrderService()!!.showOrderTradeAccountDialog(
            home.supportFragmentManager, "500030", null, EventCategory.EC_RENT_DETAIL, null, 0, false, 2, ""
        )
        val sheet = orderSheet(home)
        val shown = flow.texts(sheet.window!!.decorView)
        assertTrue(shown.toString(), shown.any { it.startsWith(app.getString(R.string.order_description_less1)) })
        assertTrue(shown.toString(), shown.any { it.startsWith(app.getString(R.string.order_submit_less)) })

        sheet.findViewById<View>(R.id.tv_submit).performClick()
        // The backend answers that the balance is short; the sheet hands over to recharge and closes.
        waitFor("the sheet to close") { true.takeIf { home.supportFragmentManager.findFragmentByTag("place_order") == null } }
        assertTrue(rentOrders().isEmpty())
        assertEquals(0.0, StartFlow.backend.balance("0912001101"), 0.0)
    }

    @Test
    fun aDeviceBannedFromOrderingIsToldSoAndNoOrderIsPlaced() {
        val flow = StartFlow()
        val home = flow.startToHome()
        signIn("0987000003")
        val device = ApiClientConfig.deviceInfo.deviceInstanceId
        StartFlow.backend.setDeviceBanned(device, true)
        try {
            OrderServiceProvider.getOrderService()!!.showOrderTradeAccountDialog(
                home.supportFragmentManager, "500031", null, EventCategory.EC_RENT_DETAIL, null, 0, false, 2, ""
            )
            orderSheet(home).findViewById<View>(R.id.tv_submit).performClick()
            val tip = app.getString(R.string.str_security_defense_result_2) + "(S101)"
            // The app's toasts carry their own view (ToastUtils.setView).
            waitFor("the ban tip") { ShadowToast.getLatestToast()?.view?.let { flow.texts(it) }?.takeIf { tip in it } }
            assertTrue(rentOrders().none { it.accountSeatId == "500031" })
        } finally {
            StartFlow.backend.setDeviceBanned(device, false)
        }
    }
}
