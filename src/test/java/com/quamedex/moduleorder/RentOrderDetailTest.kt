package com.quamedex.moduleorder

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.quamedex.moduleorder.ui.detail.OrderComplaintActivity
import com.quamedex.moduleorder.ui.detail.SaleOrderDetailActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import com.jeremyliao.liveeventbus.LiveEventBus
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
 * The renter's order detail ("/order/detail", SaleOrderDetailActivity) against the backend stand-in:
 * the rented account's login, the time left, start game, review and complaint.
 */
@RunWith(RobolectricTestRunner::class)
class RentOrderDetailTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val flow = StartFlow()

    /** The detail of a rent of [account] by the signed-in [phone], started [agoHours] hours ago for [hours] hours. */
    private fun openDetail(phone: String, account: String, hours: Int, agoHours: Int): Pair<SaleOrderDetailActivity, String> {
        val orderId = StartFlow.backend.placeRentOrder(phone, account, hours, System.currentTimeMillis() - agoHours * 3600_000L)
        val intent = Intent(app, SaleOrderDetailActivity::class.java).putExtra("id", orderId)
        val detail = Robolectric.buildActivity(SaleOrderDetailActivity::class.java, intent).setup().get()
        waitFor("the order") { detail.binding.tvOrderId.text.toString().takeIf { it == orderId } }
        return detail to orderId
    }

    @Test
    fun aRentInProgressShowsItsLoginAndTimeLeftAndStartGameLaunchesThroughThePasswordTutorial() {
        flow.startToHome()
        signIn("0912002401")
        val (detail, _) = openDetail("0912002401", "500001", 2, 0)
        val b = detail.binding
        assertEquals("player500001", b.tvOrderZh.text.toString())
        assertTrue(b.llOrderPwd.visibility == View.VISIBLE && b.tvOrderPwd.text.isNotEmpty())
        // Two hours from now: the countdown shows hours, minutes and seconds left.
        assertTrue(b.tvDjs.text.toString(), b.tvDjs.text.startsWith("01:59:"))
        b.tvCopyPwd.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(b.tvOrderPwd.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(b.btnComment.visibility != View.VISIBLE)

        b.btnOrderStartgame.performClick()
        val tutorial = waitFor("the password tutorial") { StartFlow.shownDialog(R.id.launchButton) }
        assertEquals("player500001", tutorial.findViewById<TextView>(R.id.accountText).text.toString())
        tutorial.findViewById<View>(R.id.launchButton).performClick()
        // The game's package comes from the backend; it is not installed on this device.
        val tip = app.getString(com.quamedex.libcommon.R.string.sandbox_install_official_game_tips)
        waitFor("the install tip") { ShadowToast.getLatestToast()?.view?.let { flow.texts(it) }?.takeIf { tip in it } }
    }

    @Test
    fun theDetailOpensTheComplaintFormAndShowsTheComplaintThenItsHandlingAndAFinishedRentItsReview() {
        flow.startToHome()
        signIn("0912002402")
        val (detail, orderId) = openDetail("0912002402", "500001", 2, 0)
        detail.binding.btnComplaint.performClick()
        waitFor("the complaint sheet") { StartFlow.shownDialog(R.id.continueButton) }.findViewById<View>(R.id.continueButton).performClick()
        assertEquals(OrderComplaintActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        StartFlow.backend.complain(orderId, "The account password is wrong", "It does not log in", listOf("https://files.example/a.png"))
        LiveEventBus.get<Boolean>("order_refresh_after_complaint").post(true)
        val b = detail.binding
        waitFor("the complaint") { b.tvComplaintReason.text.toString().takeIf { it == "The account password is wrong" } }
        assertEquals(View.VISIBLE, b.llComplaint.visibility)
        assertEquals(1, b.rvShots.adapter!!.itemCount)
        assertEquals(app.getString(R.string.wait_customer_service_handle), b.tvComplaintProcessingTitle.text.toString())

        StartFlow.backend.handleComplaint(orderId, "Refunded", "<p>Refund of the rent</p>", "We checked the account", "Wrong password")
        LiveEventBus.get<Boolean>("order_refresh_after_complaint").post(true)
        waitFor("the handling") { b.handleFinishCustomerServiceReplyResult.text.toString().takeIf { it == "We checked the account" } }
        assertEquals(app.getString(R.string.str_complaint_processing_finish), b.tvComplaintProcessingTitle.text.toString())
        assertEquals("Refund of the rent", b.tvComplaintProcessingRefund.text.toString().trim())

        val (finished, _) = openDetail("0912002402", "500002", 1, 2)
        assertTrue(finished.binding.llOrderzh.visibility != View.VISIBLE && finished.binding.btnOrderStartgame.visibility != View.VISIBLE)
        finished.binding.btnComment.performClick()
        waitFor("the review sheet") { StartFlow.shownDialog(R.id.ratingBar) }
    }
}
