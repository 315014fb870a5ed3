package com.quamedex.moduleuser

import android.content.Intent
import android.view.View
import app.api.RentalApiService
import com.quamedex.moduleuser.ui.activity.VipActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import com.jeremyliao.liveeventbus.LiveEventBus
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

/**
 * VIP ("/vip/open_path") from the user tab: the plans the backend offers, buying one from the
 * balance, and the recharge that a short balance leads to.
 */
@RunWith(RobolectricTestRunner::class)
class VipTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun started(type: Class<*>): Intent = waitFor(type.simpleName) {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
    }

    /** Signs [phone] in from the start, opens VIP from the user tab and waits for its plans. */
    private fun openVip(phone: String): VipActivity {
        val home = StartFlow().startToHome()
        signIn(phone)
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabUser).performClick()
        val page = waitFor { home.supportFragmentManager.findFragmentByTag("/user/user_tab")?.view }
        page.findViewById<View>(R.id.entryVip).performClick()
        val vip = Robolectric.buildActivity(VipActivity::class.java, started(VipActivity::class.java)).setup().get()
        waitFor("the plans") { vip.vipItemAdapter.data.takeIf { it.size == 3 } }
        layOut(vip.window.decorView)
        return vip
    }

    private fun membershipStatus() = runBlocking {
        RentalApiService.userApi().fetchUserVipInfo(JsonRequestBody.ofParams()).data!!.membershipStatus
    }

    @Test
    fun aChosenPlanIsPaidFromTheBalanceAndThePageCloses() {
        val phone = "0912001701"
        val vip = openVip(phone)
        StartFlow.backend.credit(phone, 100_000.0)
        // The 30-day plan: the button then names its price and days.
        vip.binding.recyclerVip.getChildAt(1).performClick()
        assertTrue(vip.vipItemAdapter.data[1].isSelect)
        assertTrue(vip.binding.textButtonOpen.text.toString(), vip.binding.textButtonOpen.text.contains("for 30 days"))
        vip.binding.textButtonOpen.performClick()
        waitFor("the page to close") { vip.isFinishing.takeIf { it } }
        assertEquals(1_000.0, StartFlow.backend.balance(phone), 0.001)
        assertEquals(1, membershipStatus())
    }

    @Test
    fun aShortBalanceOpensTheRechargeForWhatIsMissingAndTheRechargeBuysThePlan() {
        val phone = "0912001702"
        val vip = openVip(phone)
        // The first plan is chosen from the start.
        vip.binding.textButtonOpen.performClick()
        // The shortfall goes to the pay module's recharge (Vietnam: pay method 9004).
        val lack = waitFor("the shortfall") { vip.viewModel.orderLackBalance.value }
        assertEquals(29_000.0, lack.orderAmount - lack.balanceAmount, 0.001)
        assertEquals(9004, lack.payViaCode)
        assertEquals(0, membershipStatus())

        StartFlow.backend.credit(phone, 29_000.0)
        LiveEventBus.get<Boolean>("charge_success").post(true)
        waitFor("the page to close") { vip.isFinishing.takeIf { it } }
        assertEquals(0.0, StartFlow.backend.balance(phone), 0.001)
        assertEquals(1, membershipStatus())
    }
}
