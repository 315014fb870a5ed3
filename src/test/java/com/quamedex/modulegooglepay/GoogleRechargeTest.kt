package com.quamedex.modulegooglepay

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Observer
import app.navigation.JumpDispatcher
import app.recharge.RechargeApi
import com.android.billingclient.api.Purchase
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.modulegooglepay.billing.BillingDataSource
import com.quamedex.modulegooglepay.ui.GoogleRechargeActivity
import com.quamedex.modulepay.RechargeTest.Companion.started
import com.quamedex.modulepay.RechargeTest.Companion.toastText
import com.quamedex.modulepay.ui.activity.RechargeActivity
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.RouterHelper

/**
 * Google Play recharge ("/billing/pay_recharge_path"): the product grid, buying (the store is not
 * available, so unpaid), a purchase the store completes (a test's call) credited by the backend,
 * restore, and the choice between Google recharge and the recharge page.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleRechargeTest {

    private fun openGooglePage(phone: String): GoogleRechargeActivity {
        StartFlow().startToHome()
        signIn(phone)
        RouterHelper.getInstance().build("/billing/pay_recharge_path").withInt("rechargeFrom", 11).navigation()
        return started(GoogleRechargeActivity::class.java).get()
    }

    /** What the store reports for a purchase it completed for [phone]: its token is the backend's. */
    private fun storePurchase(phone: String, sku: String) = Purchase(
        """{"orderId":"GPA.$sku","productIds":["$sku"],"purchaseToken":"${StartFlow.backend.completeGooglePurchase(phone, sku)}"}""",
        ""
    )

    /** Runs [action] and returns the bundle the page posts for the order to go on. */
    private fun autoOrderBundle(action: () -> Unit): Bundle {
        var posted: Any? = null
        val observer = Observer<Any> { posted = it }
        LiveEventBus.get<Any>("pay_recharge_success_and_order_automatically").observeForever(observer)
        action()
        return waitFor("the recharge result") { posted as? Bundle }
            .also { LiveEventBus.get<Any>("pay_recharge_success_and_order_automatically").removeObserver(observer) }
    }

    @Test
    fun buyingAProductIsUnpaidUntilTheStoreCompletesThePurchase() {
        val phone = "0912000501"
        val page = openGooglePage(phone)
        val grid = page.binding.amountRecycler
        waitFor("the products") { grid.adapter?.itemCount?.takeIf { it == 5 } }
        layOut(page.window.decorView)
        assertTrue(StartFlow().texts(grid).toString(), StartFlow().texts(grid).first().endsWith("20,000"))

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("the store's answer") {
            toastText()?.takeIf { it == page.getString(R.string.str_google_play_unavailable) }
        }
        assertEquals(0.0, StartFlow.backend.balance(phone), 0.0)

        val result = autoOrderBundle { BillingDataSource.instance.onPurchasesUpdated(listOf(storePurchase(phone, "vnd_50000"))) }
        assertTrue(result.getBoolean("GOOGLE_RECHARGE_SUCCESS"))
        assertEquals(50000.0, StartFlow.backend.balance(phone), 0.0)
        assertTrue(page.isFinishing)
    }

    @Test
    fun restoreCreditsAPurchaseMadeWhileNoPageWasOpen() {
        val phone = "0912000502"
        StartFlow().startToHome()
        signIn(phone)
        // No page listens (the billing source outlives the pages of earlier tests in this JVM).
        BillingDataSource.instance.setOnBillingDataSourceListener(null)
        BillingDataSource.instance.onPurchasesUpdated(listOf(storePurchase(phone, "vnd_20000")))
        RouterHelper.getInstance().build("/billing/pay_recharge_path").navigation()
        val page = started(GoogleRechargeActivity::class.java).get()
        val result = autoOrderBundle { page.binding.rechargeButton.performClick() }
        assertTrue(result.getBoolean("GOOGLE_RECHARGE_SUCCESS"))
        assertEquals(20000.0, StartFlow.backend.balance(phone), 0.0)
    }

    @Test
    fun theMethodLoadingChoosesGoogleRechargeOnlyForItsUsers() {
        val home = StartFlow().startToHome()
        val phone = "0912000503"
        signIn(phone)
        JumpDispatcher.jump("""{"type":2}""", home.supportFragmentManager)
        started(RechargeActivity::class.java)

        // Once the user has paid through Google Play, the server names 9006 and Google recharge opens.
        val purchase = storePurchase(phone, "vnd_20000")
        runBlocking {
            RechargeApi.holder().googlePlayCallback(JsonRequestBody.ofParams(
                mapOf("productId" to "vnd_20000", "purchaseToken" to purchase.purchaseToken)))
        }
        shadowOf(Looper.getMainLooper()).idle()
        JumpDispatcher.jump("""{"type":2}""", home.supportFragmentManager)
        started(GoogleRechargeActivity::class.java)
    }
}
