package com.quamedex.moduleorder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quamedex.libbase.cache.userCache
import com.quamedex.moduleorder.ui.detail.SellOrderDetailActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The purchase order detail ("/order/sale_detail", SellOrderDetailActivity), opened from the order
 * tab's purchases, on a sale order the backend stand-in keeps.
 */
@RunWith(RobolectricTestRunner::class)
class SellOrderDetailTest {

    @Test
    fun aPurchaseRowOpensItsDetailWhereTheBuyerConfirmsTheChangedBinding() {
        val app = RuntimeEnvironment.getApplication()
        val flow = StartFlow()
        val home = flow.startToHome()
        val seller = "0912002501"
        val buyer = "0912002502"
        val first = signIn(seller)
        signIn(buyer)
        waitFor("the buyer's token") { userCache.string("user_token").takeIf { it != first } }
        val account = StartFlow.backend.publishAccount(seller, 1, "Mythic | 120 heroes", 2500.0)
        val sale = StartFlow.backend.placeSaleOrder(buyer, account, System.currentTimeMillis())

        home.findViewById<View>(com.quamedex.modulehome.R.id.tabOrder).performClick()
        val page = waitFor { home.supportFragmentManager.findFragmentByTag("/order/order_center")?.view }
        page.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        // The list ignores taps within a second of the last one (ClickUtils), so tap until the detail opens.
        val intent = waitFor("the detail") {
            layOut(page)
            page.findViewById<RecyclerView>(R.id.saleOrderRV)?.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == SellOrderDetailActivity::class.java.name }
        }
        val detail = Robolectric.buildActivity(SellOrderDetailActivity::class.java, intent).setup().get()
        val b = detail.binding
        waitFor("the order") { b.tvOrderId.text.toString().takeIf { it == sale } }
        assertEquals(app.getString(R.string.str_sale_status_confirming), b.tvOrderStatus.text.toString())
        assertTrue(b.tvRentIntroduce.text.endsWith("Mythic | 120 heroes"))
        assertEquals("owner-$seller", b.tvOrderZh.text.toString())
        assertTrue(b.llOrderChangeBind.visibility != View.VISIBLE && b.btnContacet.visibility == View.VISIBLE)

        // Once the account is bound to the buyer, the buyer confirms it and the purchase is finished.
        StartFlow.backend.changeSaleBinding(sale)
        val reopened = Robolectric.buildActivity(SellOrderDetailActivity::class.java, intent).setup().get().binding
        waitFor("the confirm key") { reopened.llOrderChangeBind.takeIf { it.visibility == View.VISIBLE } }
        reopened.tvOrderBind.performClick()
        waitFor("the finished order") { reopened.tvOrderStatus.text.toString().takeIf { it == app.getString(R.string.have_finished) } }
        assertEquals(View.VISIBLE, reopened.rlOrderComplete.visibility)
        assertTrue(reopened.llOrderChangeBind.visibility != View.VISIBLE)
    }
}
