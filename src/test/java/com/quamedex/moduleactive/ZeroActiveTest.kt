package com.quamedex.moduleactive

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.entity.Result
import com.quamedex.moduleactive.pay.ui.ZeroRechargeActivity
import com.quamedex.moduleactive.zero.ui.ActiveZeroActivity
import com.quamedex.moduleactive.zero.ui.ZeroRuleActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import kotlinx.coroutines.runBlocking
import network.JsonRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The zero-price offer ("/active/zero_active_page"), opened through the active service by the home
 * tab's entrance, on the data the backend stand-in computes.
 */
@RunWith(RobolectricTestRunner::class)
class ZeroActiveTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun started(screen: Class<*>) = waitFor(screen.simpleName) {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
    }

    /** A guest's first home tab of the day opens the offer (the service's entrance); returns it with its accounts. */
    private fun openOffer(): Pair<ActiveZeroActivity, List<Result>> {
        StartFlow().startToHome()
        val page = Robolectric.buildActivity(ActiveZeroActivity::class.java, started(ActiveZeroActivity::class.java)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_zero_active)
        val rows = waitFor("the accounts") { (list.adapter as BaseQuickAdapter<*, *>).data.map { it as Result }.takeIf { it.isNotEmpty() } }
        // The rules and "receive" act on the offer's info, which loads apart from the accounts.
        waitFor("the offer's info") { page.viewModel.getActiveData().value }
        layOut(page.window.decorView)
        return page to rows
    }

    @Test
    fun theHomeTabOpensTheOfferWithItsCountdownAccountsRulesAndALeaveConfirm() {
        val (page, rows) = openOffer()
        assertEquals(setOf(0), rows.map { it.tradeType }.toSet())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.fl_countdown).visibility)

        page.findViewById<View>(R.id.tv_rule).performClick()
        val rules = Robolectric.buildActivity(ZeroRuleActivity::class.java, started(ZeroRuleActivity::class.java)).setup().get()
        assertTrue(rules.findViewById<TextView>(R.id.tv_rule_content).text.contains("for free, once"))

        page.findViewById<ViewGroup>(R.id.title_bar).getChildAt(0).performClick()
        val tip = waitFor("the leave confirm") { StartFlow.shownDialog(R.id.tv_leave) }
        tip.findViewById<View>(R.id.tv_leave).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun receivingSignsAGuestInSendsANewUserToRechargeAndThenPlacesTheFreeRent() {
        val (page, _) = openOffer()
        val phone = "0912001401"
        // The first account free to rent (accounts that other tests rent show as renting).
        fun receive() {
            val list = page.findViewById<ViewGroup>(R.id.rv_zero_active)
            (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.zeroGetView) }.first { it.isEnabled }.performClick()
        }
        signIn(phone) { receive() }

        val recharge = Robolectric.buildActivity(ZeroRechargeActivity::class.java, started(ZeroRechargeActivity::class.java)).setup().get()
        assertEquals(5, waitFor("the amounts") { recharge.findViewById<LinearLayout>(R.id.ll_recharge_ranges).childCount.takeIf { it > 0 } })
        // What the recharge page (the pay module's) does for an amount: an order, paid on its pay page, and its success event.
        val tradeNo = runBlocking {
            ApiService.service.createPayerMaxOrder(JsonRequestBody.ofParams(mapOf("payViaCode" to 9005, "rechargeTotal" to 20000))).data!!.tradeNo
        }
        StartFlow.backend.payRechargeOrder(tradeNo)
        LiveEventBus.get("charge_success", Boolean::class.java).post(true)
        waitFor("the recharge page to close") { recharge.isFinishing.takeIf { it } }
        waitFor("the offer to know the recharge") { page.viewModel.getActiveData().value?.takeIf { it.rechargeStatus == 1 } }

        layOut(page.window.decorView)
        receive()
        val order = waitFor("the zero-price order") {
            StartFlow.shownDialog(com.quamedex.moduleorder.R.id.tv_submit)
        }
        order.findViewById<View>(com.quamedex.moduleorder.R.id.tv_submit).performClick()
        waitFor("the offer to close after the order") { page.isFinishing.takeIf { it } }
        assertEquals(20000.0, StartFlow.backend.balance(phone), 0.0)
    }

    @Test
    fun anOfferPastTheNewUserWindowSaysItHasEndedAndCloses() {
        val (page, _) = openOffer()
        val inviter = "0912001402"
        signIn(inviter)
        // A friend who registered eight days ago, past the seven-day new-user window.
        StartFlow.backend.invite(inviter, "0912001403", System.currentTimeMillis() - 8 * 86_400_000L)
        signIn("0912001403")
        val tip = waitFor("the ended tip") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.tv_tip_content)?.text?.toString() == app.getString(R.string.str_zero_ended) }
        }
        assertEquals(View.GONE, page.findViewById<View>(R.id.fl_countdown).visibility)
        waitFor("the page to close") { page.isFinishing.takeIf { it } }
        assertTrue(!tip.isShowing)
    }
}
