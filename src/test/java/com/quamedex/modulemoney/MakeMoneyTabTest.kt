package com.quamedex.modulemoney

import android.app.Activity
import android.view.View
import android.widget.TextView
import api.ApiService
import com.quamedex.ads.manager.AppOpenUnityAdsManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.entity.money.MyAmountPageResult
import com.quamedex.entity.money.formatNoAddRp
import com.quamedex.modulemoney.ui.LookVideoWithDrawActivity
import com.quamedex.modulemoney.ui.MyAmountActivity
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
import java.math.BigDecimal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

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

    @Test
    fun aUnityRewardedVideoPaysOnItsRewardAndNotOnClosing() {
        val codes = mutableListOf<Int>()
        val listener = AppOpenUnityAdsManager.UnityRewardListener { codes += it }
        listener.onAdRewarded(null, null)
        listener.onAdClosed(null)
        // The tab pays the video's coins on 5 and counts its coins up on 2.
        assertEquals(listOf(5, 2), codes)
    }

    @Test
    fun playGamesOnTheEarnTabShowsTheHomeTab() {
        val home = StartFlow().startToHome()
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabMoney).performClick()
        val page = waitFor("the Earn tab") { home.supportFragmentManager.findFragmentByTag("/money/money_tab")?.view }
        // The tasks: watch videos, play games, invite friends.
        val playGames = waitFor("the play games task") {
            layOut(page)
            page.findViewById<RecyclerView>(R.id.recyclerTaskList).findViewHolderForAdapterPosition(1)?.itemView
        }
        playGames.performClick()
        waitFor("the home tab") { home.findViewById<View>(com.quamedex.modulehome.R.id.tabHome).takeIf { it.isSelected } }
        assertTrue(home.supportFragmentManager.findFragmentByTag("/home/home_tab")!!.isVisible)
    }

    @Test
    fun withEnoughCashAWithdrawalMovesItToTheBalanceAndIsALineOfTheCashDetails() {
        val home = StartFlow().startToHome()
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabMoney).performClick()
        val page = waitFor("the Earn tab") { home.supportFragmentManager.findFragmentByTag("/money/money_tab")?.view }
        val phone = "0912002602"
        signIn(phone) { page.findViewById<View>(R.id.textLoginGetMoney).performClick() }
        val walletValue = page.findViewById<TextView>(R.id.textWalletValue)
        waitFor("the wallet") { walletValue.takeIf { it.isShown && it.text.isNotEmpty() } }
        // The day's login reward (5,000) and a first invited friend's (5,000) reach the smallest amount.
        StartFlow.backend.invite(phone, "0912002603", System.currentTimeMillis())

        walletValue.performClick()
        val amount = started<MyAmountActivity>()
        val details = waitFor("the cash details") {
            (amount.binding.rvDetails.adapter as? BaseQuickAdapter<*, *>)?.data?.filterIsInstance<MyAmountPageResult>()?.takeIf { it.size == 2 }
        }
        assertEquals(listOf(2, 7), details.map { it.changeType })
        assertTrue(details.all { it.flowType == 2 && it.changeValue.compareTo(BigDecimal(5000)) == 0 })

        // The withdraw key is bound when the wallet's amount arrives, which may come after the details.
        waitFor("the withdraw key") { amount.binding.tvWithdraw.takeIf { it.hasOnClickListeners() } }.performClick()
        val withdraw = started<LookVideoWithDrawActivity>()
        // An amount above the cash is refused with the backend's message.
        withdraw.viewModel.withdrawToUserBalance(20000f)
        waitFor("the refusal") { ShadowToast.getLatestToast()?.view?.let { StartFlow().texts(it) }?.takeIf { "not enough cash to withdraw this amount" in it } }
        val balance = StartFlow.backend.balance(phone)
        val rows = withdraw.binding.rvWithdrawAmount
        waitFor("the amounts") { layOut(withdraw.window.decorView); rows.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        withdraw.binding.tvWithdraw.performClick()
        waitFor("the withdrawal") { withdraw.isFinishing.takeIf { it } }
        assertEquals(balance + 10000, StartFlow.backend.balance(phone), 0.001)

        // The wallet's value takes one tap in 500 ms.
        Thread.sleep(600)
        val after = started<MyAmountActivity> { walletValue.performClick() }
        val lines = waitFor("the withdrawal line") {
            (after.binding.rvDetails.adapter as? BaseQuickAdapter<*, *>)?.data?.filterIsInstance<MyAmountPageResult>()?.takeIf { it.size == 3 }
        }
        assertEquals(listOf(5, 1), listOf(lines[0].changeType, lines[0].flowType))
        assertEquals(0, lines[0].userWalletValue.signum())
    }

    /** The next started [A], set up, after [open]. */
    private inline fun <reified A : Activity> started(open: () -> Unit = {}): A {
        open()
        val intent = waitFor("the started ${A::class.java.simpleName}") {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == A::class.java.name }
        }
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }
}
