package com.quamedex.moduleuser

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.quamedex.entity.OrderListItem
import com.quamedex.libbase.cache.userCache
import androidx.viewpager.widget.ViewPager
import com.quamedex.moduleuser.ui.activity.RentOrderDetailActivity
import com.quamedex.moduleuser.ui.activity.RentOrderListActivity
import com.quamedex.moduleuser.ui.activity.SellAccountOrderListActivity
import com.quamedex.moduleorder.ui.detail.SellOrderDetailActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.backend
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import datepicker.DatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.RouterHelper
import java.util.Calendar

/**
 * The orders on my accounts: rents ("/user/rent_order_list") and sales ("/user/sell_account_order_list")
 * by month, on orders that other users placed on the accounts the owner published.
 */
@RunWith(RobolectricTestRunner::class)
class OwnerOrdersTest {

    companion object {
        /** Opens the screen that the app's router starts for [path]. */
        fun <A : Activity> openRoute(path: String, screen: Class<A>): A {
            RouterHelper.getInstance().build(path).navigation()
            return started(screen)
        }

        /** The [screen] that the app has started, set up. */
        fun <A : Activity> started(screen: Class<A>): A {
            val intent = waitFor("the started ${screen.simpleName}") {
                generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                    .firstOrNull { it.component?.className == screen.name }
            }
            return Robolectric.buildActivity(screen, intent).setup().get()
        }

        /** The orders that the list page of [status] shows, once it shows [count] of them. */
        fun shown(screen: FragmentActivity, status: Int, count: Int): List<OrderListItem> = waitFor("$count orders of status $status") {
            layOut(screen.window.decorView)
            val page = screen.supportFragmentManager.fragments.firstOrNull { it.arguments?.getInt("status") == status && it.view != null }
            @Suppress("UNCHECKED_CAST")
            val adapter = page?.view?.findViewById<RecyclerView>(R.id.rvOrderList)?.adapter as? BaseQuickAdapter<OrderListItem, *>
            adapter?.data?.toList()?.takeIf { it.size == count }
        }

        /** The tab whose title reads [title]. */
        fun tab(screen: Activity, title: String): View = waitFor("the tab $title") {
            layOut(screen.window.decorView)
            fun find(v: View): View? = if ((v as? TextView)?.text?.toString() == title) v
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(screen.window.decorView)
        }

        /** The app started and the owner [phone] signed in, after the buyer or renter [other] has signed in once. */
        fun startAsOwner(phone: String, other: String): StartFlow {
            val flow = StartFlow()
            flow.startToHome()
            val first = signIn(other)
            signIn(phone)
            waitFor("the owner's token") { userCache.string("user_token").takeIf { it != first } }
            return flow
        }
    }

    @Test
    fun theRentOrdersOfMyAccountsAreCountedAndListedByMonth() {
        val owner = "0912001601"
        val renter = "0912001602"
        val flow = startAsOwner(owner, renter)
        val epic = backend.publishAccount(owner, 0, "Epic | 60 heroes", 10.0)
        val mythic = backend.publishAccount(owner, 0, "Mythic | 90 heroes", 12.0)
        val now = System.currentTimeMillis()
        val running = backend.placeRentOrder(renter, epic, 2, now)
        val finished = backend.placeRentOrder(renter, mythic, 1, now - 7_200_000)
        val lastMonth = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }
        val earlier = backend.placeRentOrder(renter, epic, 3, lastMonth.timeInMillis)

        val list = openRoute("/user/rent_order_list", RentOrderListActivity::class.java)
        val texts = waitFor("the tabs with this month's counts") {
            layOut(list.window.decorView)
            flow.texts(list.window.decorView).takeIf { list.getString(R.string.total) + "(2)" in it }
        }
        assertTrue(texts.toString(), texts.containsAll(listOf(
            list.getString(R.string.processing) + "(1)", list.getString(R.string.have_finished) + "(1)",
            list.getString(R.string.complaining) + "(0)", list.getString(R.string.cancel_order) + "(0)"
        )))
        assertEquals(setOf(running, finished), shown(list, 99, 2).map { it.orderId }.toSet())
        tab(list, list.getString(R.string.have_finished) + "(1)").performClick()
        assertEquals(listOf(finished), shown(list, 2, 1).map { it.orderId })
        tab(list, list.getString(R.string.total) + "(2)").performClick()

        // Last month, picked in the date picker, lists only that month's rent.
        list.findViewById<View>(R.id.dateContainer).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        (picker.wheelLayout.getChildAt(0) as WheelView).value = lastMonth[Calendar.YEAR] - 2021
        (picker.wheelLayout.getChildAt(1) as WheelView).value = lastMonth[Calendar.MONTH]
        picker.okView.performClick()
        assertEquals(listOf(earlier), shown(list, 99, 1).map { it.orderId })
        waitFor("the total tab's new count") {
            layOut(list.window.decorView)
            flow.texts(list.window.decorView).takeIf { list.getString(R.string.total) + "(1)" in it }
        }
    }

    @Test
    fun theSalesOfMyAccountsAreListedWithTheirStatus() {
        val owner = "0912001603"
        val buyer = "0912001604"
        val flow = startAsOwner(owner, buyer)
        val account = backend.publishAccount(owner, 1, "Grandmaster | 95 heroes", 1200.0)
        val sale = backend.placeSaleOrder(buyer, account, System.currentTimeMillis())

        val list = openRoute("/user/sell_account_order_list", SellAccountOrderListActivity::class.java)
        waitFor("the tabs with their counts") {
            layOut(list.window.decorView)
            flow.texts(list.window.decorView).takeIf {
                list.getString(R.string.total) + "(1)" in it && list.getString(R.string.str_order_paid) + "(1)" in it
            }
        }
        assertEquals(listOf(sale), shown(list, 99, 1).map { it.orderSaleId })
        tab(list, list.getString(R.string.str_order_paid) + "(1)").performClick()
        assertEquals(listOf(sale), shown(list, 0, 1).map { it.orderSaleId })

        // A row opens the sale's detail, the purchase order detail.
        val rows = list.supportFragmentManager.fragments.first { it.arguments?.getInt("status") == 0 && it.view != null }
            .requireView().findViewById<RecyclerView>(R.id.rvOrderList)
        waitFor("the row") { layOut(list.window.decorView); rows.getChildAt(0) }.performClick()
        val detail = started(SellOrderDetailActivity::class.java)
        waitFor("the sale") { detail.binding.tvOrderId.text.toString().takeIf { it == sale } }
    }

    @Test
    fun aRowOpensTheRentsDetailWithTheHandledComplaintItsPicturesAndRefund() {
        val owner = "0912001605"
        val renter = "0912001606"
        startAsOwner(owner, renter)
        val account = backend.publishAccount(owner, 0, "Legend | 80 heroes", 10.0)
        val order = backend.placeRentOrder(renter, account, 2, System.currentTimeMillis())
        val pictures = listOf("${backend.baseUrl}up/a.png", "${backend.baseUrl}up/b.png")
        backend.complain(order, "Wrong password", "The password did not work at all.", pictures)
        backend.handleComplaint(order, "Refunded", "<b>₫20</b> returned to the renter", "We checked the login.", "The password was changed.")

        val list = openRoute("/user/rent_order_list", RentOrderListActivity::class.java)
        shown(list, 99, 1)
        val rows = list.supportFragmentManager.fragments.first { it.arguments?.getInt("status") == 99 && it.view != null }
            .requireView().findViewById<RecyclerView>(R.id.rvOrderList)
        waitFor("the row") { layOut(list.window.decorView); rows.getChildAt(0) }.performClick()
        val detail = started(RentOrderDetailActivity::class.java)
        val b = detail.binding
        waitFor("the complained status") { b.rentOrderStatus.text.toString().takeIf { it == detail.getString(R.string.str_order__complained) } }
        assertEquals(detail.getString(R.string.str_complaint_processing_finish), b.tvWaiToHandle.text.toString())
        assertEquals("₫20 returned to the renter", b.returnMoney.text.toString())
        assertEquals(listOf("Refunded", "We checked the login.", "The password was changed."),
            listOf(b.handleResult, b.serviceReply, b.reason).map { it.text.toString() })

        // The renter's reason, text and pictures show once expanded, and a picture opens the browser on it.
        assertEquals(View.GONE, b.complaintReason.visibility)
        b.loadMoreContainer.performClick()
        assertEquals(pictures, (b.complaintScreenshotRV.adapter as BaseQuickAdapter<*, *>).data)
        assertEquals(listOf("Wrong password", "The password did not work at all.", detail.getString(R.string.collapse)),
            listOf(b.complaintReason, b.content, b.tvLoadMore).map { it.text.toString() })
        waitFor("the second picture") { layOut(detail.window.decorView); b.complaintScreenshotRV.getChildAt(1) }.findViewById<View>(R.id.ivPics).performClick()
        val browser = ShadowDialog.getLatestDialog()
        fun pager(v: View): ViewPager? = v as? ViewPager ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pager(g.getChildAt(it)) } }
        assertEquals(1, pager(browser.window!!.decorView)!!.currentItem)
    }
}
