package com.quamedex.modulemoney

import android.view.View
import android.widget.TextView
import api.ApiService
import com.quamedex.entity.money.formatNoAddRp
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import kotlinx.coroutines.runBlocking
import network.JsonRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The Earn tab ("/money/money_tab") of the home page: a guest signs in from it, and it then shows
 * the wallet the backend keeps for the user, with the day's login reward paid into it.
 */
@RunWith(RobolectricTestRunner::class)
class MakeMoneyTabTest {

    @Test
    fun signingInFromTheEarnTabShowsTheWalletWithTheLoginReward() {
        val flow = StartFlow()
        val home = flow.startToHome()
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabMoney).performClick()
        val page = waitFor("the Earn tab") { home.supportFragmentManager.findFragmentByTag("/money/money_tab")?.view }

        signIn("0912000303") { page.findViewById<View>(R.id.textLoginGetMoney).performClick() }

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
