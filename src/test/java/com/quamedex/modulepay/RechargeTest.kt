package com.quamedex.modulepay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.libbase.cache.appCache
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventCategory
import com.quamedex.libcommon.utils.CryptoUtils
import com.quamedex.libcommon.utils.PriceFormatter
import com.quamedex.modulepay.adapter.RechargePresetAmountAdapter
import com.quamedex.modulepay.adapter.RechargeMethodAdapter
import com.quamedex.modulepay.ui.activity.ExportRechargeActivity
import com.quamedex.modulepay.ui.activity.RechargeActivity
import com.quamedex.modulepay.ui.activity.RechargeSuccessActivity
import com.quamedex.moduleorder.PlaceRentOrderTest.Companion.orderSheet
import com.quamedex.modulepay.ui.dialog.ChooseBankingDialog
import com.quamedex.modulepay.ui.dialog.InputAppotaCardDialog
import com.quamedex.modulepay.ui.dialog.PhoneCardConfirmDialog
import com.quamedex.modulepay.vo.PaymentBankVO
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import java.time.Duration
import kotlinx.coroutines.runBlocking
import network.JsonRequestBody
import order.service.OrderServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import payservice.PayServiceLocator
import router.RouterHelper

/**
 * The recharge page ("/pay/pay_recharge_path"), its pay ways and results, the success screen, the
 * export deep link and the pay service, against the backend stand-in's pay ways and orders.
 */
@RunWith(RobolectricTestRunner::class)
class RechargeTest {

    companion object {
        /** The next started activity of [cls], created as the system would. */
        fun <T : Activity> started(cls: Class<T>): ActivityController<T> {
            val intent = waitFor(cls.simpleName) {
                generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                    .firstOrNull { it.component?.className == cls.name }
            }
            return Robolectric.buildActivity(cls, intent).setup()
        }

        /** The text of the last toast (the app's toasts carry their own view, ToastUtils.setView). */
        fun toastText(): String? = ShadowToast.getLatestToast()?.view?.let { StartFlow().texts(it).firstOrNull() }
    }

    /** Signs [phone] in from the home page and opens the recharge page from the user tab's entry. */
    private fun openRechargePage(phone: String): ActivityController<RechargeActivity> {
        val home = StartFlow().startToHome()
        signIn(phone)
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabUser).performClick()
        val tab = waitFor("the user tab") { home.supportFragmentManager.findFragmentByTag("/user/user_tab")?.view }
        tab.findViewById<View>(com.quamedex.moduleuser.R.id.entryRecharge).performClick()
        return started(RechargeActivity::class.java)
    }

    /** Taps the row of [list] at [position], laid out as on a phone. */
    private fun tapRow(page: Activity, list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        layOut(page.window.decorView)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun selectWay(page: RechargeActivity, subPayCode: String) {
        val list = page.binding.rvRechargeWays
        val ways = waitFor("the pay ways") { (list.adapter as RechargeMethodAdapter).data.takeIf { it.isNotEmpty() } }
        tapRow(page, list, ways.indexOfFirst { it.subPayCode == subPayCode })
    }

    /** Fills in a Viettel card of [amount] and confirms it; returns the confirm sheet's texts. */
    private fun payByPhoneCard(page: RechargeActivity, amount: Int, serial: String): List<String> {
        selectWay(page, "PhoneCard")
        val card = page.binding.layoutPhoneCard
        val amounts = card.layoutAmountSection.rvSection
        tapRow(page, amounts, (amounts.adapter as RechargePresetAmountAdapter).data.indexOfFirst { it.amount == amount })
        card.layoutCardInput.etPhoneCardSerial.setText(serial)
        card.layoutCardInput.etPhoneCardPin.setText("123456789012")
        card.layoutPhoneCardBtn.tvRecharge.performClick()
        val confirm = waitFor("the confirm sheet") {
            page.supportFragmentManager.findFragmentByTag("phonecard_confirm") as? PhoneCardConfirmDialog
        }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = with(confirm.binding) { listOf(tvOperator, tvAmount, tvCardNumber).map { it.text.toString() } }
        confirm.binding.btnConfirm.performClick()
        return texts
    }

    @Test
    fun aPhoneCardIsCheckedAndCreditedLessItsOperatorsRate() {
        val phone = "0912000401"
        val page = openRechargePage(phone).get()
        val sheet = payByPhoneCard(page, 100000, "100020003001")
        assertEquals(listOf("Viettel", PriceFormatter.getCurrencySymbol() + "100,000", "100020003001"), sheet)

        // The backend's Viettel rate is 20%: a 100,000 card credits 80,000, the fee is 20,000.
        val success = started(RechargeSuccessActivity::class.java).get()
        assertEquals(80000.0, success.intent.getDoubleExtra("recharge_money", 0.0), 0.0)
        assertEquals(20000.0, success.intent.getDoubleExtra("handling_fee", 0.0), 0.0)
        assertEquals(80000.0, StartFlow.backend.balance(phone), 0.0)
        // A phone card's amount row shows the card's value, the credit plus the fee.
        assertEquals("100,000", success.binding.tvRechargeAmount.text.toString())
        assertEquals("20,000", success.binding.tvHandlingFee.text.toString())
        assertTrue(page.isFinishing)
    }

    @Test
    fun aUsedCardFailsTheOrder() {
        payByPhoneCard(openRechargePage("0912000402").get(), 50000, "100020003002")
        started(RechargeSuccessActivity::class.java)
        RouterHelper.getInstance().build("/pay/pay_recharge_path").navigation()
        val again = started(RechargeActivity::class.java).get()
        payByPhoneCard(again, 50000, "100020003002")
        waitFor("the failure") { toastText()?.takeIf { it == again.getString(R.string.str_transaction_failed) } }
        assertEquals(40000.0, StartFlow.backend.balance("0912000402"), 0.0)
        // A new card on the same page is polled and succeeds.
        payByPhoneCard(again, 50000, "100020003003")
        started(RechargeSuccessActivity::class.java)
        assertEquals(80000.0, StartFlow.backend.balance("0912000402"), 0.0)
    }

    @Test
    fun aWalletAmountBelowTheWaysMinimumCreatesNoOrder() {
        val page = openRechargePage("0912000403").get()
        selectWay(page, "momo_wallet")
        page.binding.etMoneyToRecharge.setText("10000")
        assertFalse(page.binding.layoutRechargeBtn.tvRecharge.isEnabled)
        page.binding.layoutRechargeBtn.tvRecharge.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The backend's amountMin is 20000; the page shows it as a Double with the currency symbol.
        assertEquals(page.getString(R.string.str_recharge_min_limit_ss, "20000.0" + PriceFormatter.getCurrencySymbol()),
            toastText())
        assertNull(page.viewModel.orderResult.value)
        // A new amount typed over the selected old one replaces it.
        page.binding.etMoneyToRecharge.text.replace(0, 5, "20000")
        assertEquals("20000", page.binding.etMoneyToRecharge.text.toString())
        assertTrue(page.binding.layoutRechargeBtn.tvRecharge.isEnabled)
    }

    @Test
    fun aWalletOrderPaidOnItsWebPageOpensTheSuccessScreen() {
        val phone = "0912000408"
        val page = openRechargePage(phone).get()
        selectWay(page, "momo_wallet")
        page.binding.layoutRechargeBtn.tvRecharge.performClick()
        // The page opens the order's pay page ("/web/system_web", the web pages' screen) for its codeUrl.
        val order = waitFor("the wallet order") { page.viewModel.orderResult.value }
        assertTrue(order.codeUrl, order.codeUrl.contains(order.tradeNo))
        StartFlow.backend.payRechargeOrder(order.tradeNo)
        // What the pay page's return to the app posts.
        LiveEventBus.get<String>("web_notify_recharge_event").post(order.tradeNo)
        val success = started(RechargeSuccessActivity::class.java).get()
        assertEquals(20000.0, success.intent.getDoubleExtra("recharge_money", 0.0), 0.0)
        assertEquals(20000.0, StartFlow.backend.balance(phone), 0.0)
    }

    /** Pays the way "Google Pay" (PayerMax) of [phone] in the browser; returns the page and the order. */
    private fun payInBrowser(phone: String): Pair<ActivityController<RechargeActivity>, String> {
        val controller = openRechargePage(phone)
        selectWay(controller.get(), "Google Pay")
        controller.get().binding.layoutRechargeBtn.tvRecharge.performClick()
        return controller to waitFor("the PayerMax order") { appCache.string("google_pay_order_id").takeIf { it.isNotEmpty() } }
    }

    @Test
    fun aPayerMaxOrderPaidInTheBrowserOpensTheSuccessScreenOnReturn() {
        val (controller, tradeNo) = payInBrowser("0912000404")
        StartFlow.backend.payRechargeOrder(tradeNo)
        controller.pause().resume()
        val success = started(RechargeSuccessActivity::class.java).get()
        // PayerMax takes no fee: the first of the way's amounts (20,000) is credited whole.
        assertEquals(20000.0, success.intent.getDoubleExtra("recharge_money", 0.0), 0.0)
        assertEquals(success.getString(R.string.str_free_limit), success.binding.tvHandlingFee.text.toString())
    }

    @Test
    fun anUnpaidOrderEndsInTheTimeoutDialog() {
        val (controller, _) = payInBrowser("0912000405")
        controller.pause().resume()
        val page = controller.get()
        // Ten polls, two seconds apart (the ticker keeps real time): about 21 seconds.
        val end = System.currentTimeMillis() + 30_000
        var dialog: DialogBasicStyle? = null
        while (dialog == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(50)
            dialog = page.supportFragmentManager.fragments.filterIsInstance<DialogBasicStyle>().firstOrNull()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartFlow().texts(dialog!!.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), page.getString(R.string.str_query_recharge_result_timeout) in texts)
        assertEquals(0.0, StartFlow.backend.balance("0912000405"), 0.0)
    }

    @Test
    fun theExportLinkOfAPaidOrderOpensTheSuccessScreen() {
        StartFlow().startToHome()
        val key = "YOUR_DEEPLINK_KEY"
        fun link(tradeNo: String) = Intent(Intent.ACTION_VIEW, Uri.parse(
            "garronia://vn.recharge?orderid=" + CryptoUtils.encryptToHex(tradeNo, key) +
                "&viaid=" + CryptoUtils.encryptToHex("9005", key)))
        val app = RuntimeEnvironment.getApplication()
        assertEquals(ExportRechargeActivity::class.java.name,
            app.packageManager.resolveActivity(link("R0"), 0)!!.activityInfo.name)
        // Signed out, the link is ignored.
        assertTrue(Robolectric.buildActivity(ExportRechargeActivity::class.java, link("R0")).setup().get().isFinishing)

        val phone = "0912000406"
        signIn(phone)
        val order = runBlocking {
            ApiService.service.createPayerMaxOrder(JsonRequestBody.ofParams(mapOf("payViaCode" to 9005, "rechargeTotal" to 50000)))
        }.data!!
        StartFlow.backend.payRechargeOrder(order.tradeNo)
        val export = Robolectric.buildActivity(ExportRechargeActivity::class.java, link(order.tradeNo)).setup().get()
        val success = started(RechargeSuccessActivity::class.java).get()
        assertEquals(50000.0, success.intent.getDoubleExtra("recharge_money", 0.0), 0.0)
        assertTrue(export.isFinishing)
    }

    @Test
    fun aLowBalanceEndsOnTheRechargePageAndItsPaymentPlacesTheOrder() {
        val home = StartFlow().startToHome()
        val phone = "0912000407"
        signIn(phone)
        // The rent order sheet of a user with no balance, on an account no other test rents: the backend
        // answers that it is short, and the sheet hands over to the pay service (Vietnam: showRecharge) for the missing amount.
        OrderServiceProvider.getOrderService()!!.showOrderTradeAccountDialog(
            home.supportFragmentManager, "500036", null, EventCategory.EC_RENT_DETAIL, null, 0, false, 2, ""
        )
        orderSheet(home).findViewById<View>(com.quamedex.moduleorder.R.id.tv_submit).performClick()
        val page = started(RechargeActivity::class.java).get()
        assertTrue(page.intent.getBooleanExtra("isNewRecharge", false))
        assertTrue(page.intent.getDoubleExtra("recharge_amount", 0.0) > 0.0)

        var placed: Any? = null
        val autoOrder = Observer<Any> { placed = it }
        LiveEventBus.get<Any>("pay_recharge_success_and_order_automatically").observeForever(autoOrder)
        payByPhoneCard(page, 50000, "100020003007")
        // No success screen: the page posts the order's bundle to place the order, and closes.
        val bundle = waitFor("the auto-order event") { placed as? Bundle }
        LiveEventBus.get<Any>("pay_recharge_success_and_order_automatically").removeObserver(autoOrder)
        assertEquals("500036", bundle.getString("id"))
        assertTrue(page.isFinishing)

        // The pay service's confirm sheet hands the card back to its caller.
        var confirmed: Any? = null
        val info = com.quamedex.entity.PhonecardPayInfo("Viettel", "10000", "1000200030", "1234567890", "9004", "VND", "10000")
        PayServiceLocator.service!!.showPhoneCardConfirm(home.supportFragmentManager, info) { confirmed = it }
        val sheet = waitFor { home.supportFragmentManager.findFragmentByTag("phonecard_confirm") as? PhoneCardConfirmDialog }
        shadowOf(Looper.getMainLooper()).idle()
        sheet.binding.btnConfirm.performClick()
        assertEquals(info, confirmed)
    }

    @Test
    fun theBankAndAppotaCardDialogsHandTheUsersChoiceToTheirCaller() {
        val home = StartFlow().startToHome()
        val banks = arrayListOf(PaymentBankVO("VCB", "Vietcombank", null), PaymentBankVO("TCB", "Techcombank", null))
        var chosen: PaymentBankVO? = null
        val bankDialog = ChooseBankingDialog().apply {
            arguments = Bundle().apply { putParcelableArrayList("banks", banks) }
            setOnBankSelected { chosen = it }
        }
        bankDialog.showWithTimestampTag(home.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val rows = bankDialog.binding.wvReason
        layOut(rows)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        bankDialog.binding.tvOk.performClick()
        assertEquals(banks[1], chosen)

        var card: List<String>? = null
        val cardDialog = InputAppotaCardDialog().apply { setOnConfirmListener { code, serial -> card = listOf("$code", "$serial") } }
        cardDialog.showWithTimestampTag(home.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        cardDialog.binding.etAppotaCode.setText("123456789")
        cardDialog.binding.etAppotaSerial.setText("987654321")
        cardDialog.binding.btnRecharge.performClick()
        assertEquals(listOf("123456789", "987654321"), card)
    }

    @Test
    fun thePayServicesOtherEntriesEndOnTheRechargePage() {
        val home = StartFlow().startToHome()
        signIn("0912000409")
        val service = PayServiceLocator.service!!
        // The order sheets' low balance outside Vietnam (with the balance) and the VIP page's pay entry.
        service.showRechargeWithBalance(home.supportFragmentManager, 30000.0, 20000.0, 50000.0, 20000.0, 0,
            "/rent/game_video_rent_detail", Bundle())
        assertEquals(30000.0, started(RechargeActivity::class.java).get().intent.getDoubleExtra("recharge_amount", 0.0), 0.0)
        service.showPayDialog(home.supportFragmentManager, 40000.0, "/vip/open_path", Bundle(), 11)
        val page = started(RechargeActivity::class.java).get()
        assertEquals(40000.0, page.intent.getDoubleExtra("recharge_amount", 0.0), 0.0)
        assertEquals(11, page.intent.getIntExtra("rechargeFrom", 0))
    }
}
