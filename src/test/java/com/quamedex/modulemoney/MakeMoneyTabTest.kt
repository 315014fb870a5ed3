package com.quamedex.modulemoney

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import api.ApiService
import com.quamedex.entity.money.formatNoAddRp
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulelogin.ui.LoginActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import java.time.Duration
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
 * The Earn tab ("/money/money_tab") of the home page: a guest signs in from it, and it then shows
 * the wallet the backend keeps for the user, with the day's login reward paid into it.
 */
@RunWith(RobolectricTestRunner::class)
class MakeMoneyTabTest {

    /** Runs the main looper (its clock too) until [value] answers, as coroutines and callbacks need. */
    private fun <T : Any> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun signingInFromTheEarnTabShowsTheWalletWithTheLoginReward() {
        val flow = StartFlow()
        val home = flow.startToHome()
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabMoney).performClick()
        val page = waitFor("the Earn tab") { home.supportFragmentManager.findFragmentByTag("/money/money_tab")?.view }

        page.findViewById<View>(R.id.textLoginGetMoney).performClick()
        val intent: Intent = waitFor("the login page") {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == LoginActivity::class.java.name }
        }
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val phone = "0912000303"
        login.findViewById<EditText>(com.quamedex.modulelogin.R.id.et_login_phone).setText(phone)
        login.findViewById<View>(com.quamedex.modulelogin.R.id.btn_login_send_code).performClick()
        val code = waitFor("the SMS code") { StartFlow.backend.sentSmsCode(phone) }
        login.findViewById<EditText>(com.quamedex.modulelogin.R.id.et_login_code).setText(code)
        login.findViewById<View>(com.quamedex.modulelogin.R.id.btn_login).performClick()
        waitFor("the token") { userCache.string("user_token").takeIf { it.isNotEmpty() } }

        // Signing in makes the tab load the signed-in user's campaign: the wallet replaces the
        // login button, and the first day's login reward is shown in a dialog.
        val walletValue = page.findViewById<TextView>(R.id.textWalletValue)
        waitFor("the wallet") { walletValue.text?.toString()?.takeIf { walletValue.isShown && it.isNotEmpty() } }
        val amount = runBlocking { ApiService.service.getMyAmount(JsonRequestBody.ofParams()) }.data!!
        val unit = home.getString(R.string.make_money_dialog_gold_content_gold_unit)
        assertEquals(unit + amount.userWalletValue, walletValue.text.toString())
        assertEquals(amount.userGoldCoin.toInt().toString(), page.findViewById<TextView>(R.id.textGoldCoin).text.toString())
        assertTrue(amount.userWalletValue.signum() > 0)
        assertTrue(flow.texts(page).toString(), flow.texts(page).none { it == home.getString(R.string.make_money_dialog_login_get_cash) })

        val reward = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(R.id.text_money_value) }.last()
        assertEquals(amount.userWalletValue.formatNoAddRp(), reward.text.toString())
    }
}
