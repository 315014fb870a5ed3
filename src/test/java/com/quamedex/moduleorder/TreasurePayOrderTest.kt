package com.quamedex.moduleorder

import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import api.ApiService
import app.order.net.OrderApi
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventCategory
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import kotlinx.coroutines.runBlocking
import network.JsonRequestBody
import order.service.OrderServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Buying lottery codes of a treasure through the order service's pay sheet (TreasurePayOrderDialog)
 * against the backend stand-in's treasures.
 */
@RunWith(RobolectricTestRunner::class)
class TreasurePayOrderTest {

    /** Opens the pay sheet of [treasureId] on [home] and returns it once the treasure has loaded. */
    private fun paySheet(home: FragmentActivity, treasureId: String, onBought: (Any?) -> Unit = {}): Dialog {
        OrderServiceProvider.getOrderService()!!.showTreasurePayDialog(
            home.supportFragmentManager, "", treasureId, EventCategory.EC_TREASURE_DETAIL.name, 0, onBought
        )
        return waitFor("the pay sheet") {
            val sheet = home.supportFragmentManager.findFragmentByTag("treasure_order") as? DialogFragment
            sheet?.dialog?.takeIf { it.isShowing && it.findViewById<View>(R.id.layout_content).visibility == View.VISIBLE }
        }
    }

    private fun treasure(treasureId: String) = runBlocking {
        OrderApi.getInstance().getTreasureRentDetail(JsonRequestBody.ofParams(mapOf("treasureId" to treasureId))).data!!
    }

    private fun Dialog.count() = findViewById<EditText>(R.id.tv_order_hours).text.toString()

    @Test
    fun threeCodesArePaidFromTheBalanceAndTheOrderShowsInTheLotteryRecords() {
        val home = StartFlow().startToHome()
        // A player the backend seeds with a balance; treasure 3005 is selling and none of its codes is sold.
        val phone = "0987000003"
        signIn(phone)
        val balance = StartFlow.backend.balance(phone)
        var bought: Any? = null
        val sheet = paySheet(home, "3005") { bought = it }
        sheet.findViewById<View>(R.id.iv_plus).performClick()
        sheet.findViewById<View>(R.id.iv_plus).performClick()
        assertEquals("3", sheet.count())

        sheet.findViewById<View>(R.id.tv_submit).performClick()
        waitFor("the order") { bought }
        assertEquals(balance - 3 * treasure("3005").price!!, StartFlow.backend.balance(phone), 0.001)
        val records = runBlocking {
            ApiService.create().getTreasureRecords(JsonRequestBody.ofParams(mapOf("pageNum" to 1, "pageSize" to 10))).data!!.result
        }
        assertEquals(3, records.first().num)
        waitFor("the sheet to close") { true.takeIf { home.supportFragmentManager.findFragmentByTag("treasure_order") == null } }
    }

    @Test
    fun theCountStaysBetweenOneAndTheCodesLeft() {
        val home = StartFlow().startToHome()
        // Treasure 3002 is selling with some of its codes sold.
        val detail = treasure("3002")
        val left = detail.num!! - detail.saleNum!!
        val sheet = paySheet(home, "3002")
        sheet.findViewById<View>(R.id.iv_minus).performClick()
        assertEquals("1", sheet.count())

        sheet.findViewById<EditText>(R.id.tv_order_hours).setText("99")
        assertEquals("$left", sheet.count())
        sheet.findViewById<View>(R.id.iv_plus).performClick()
        assertEquals("$left", sheet.count())
        sheet.findViewById<EditText>(R.id.tv_order_hours).setText("0")
        assertEquals("1", sheet.count())
    }
}
