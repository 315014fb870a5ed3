package com.quamedex.moduleuser

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.moduleuser.OwnerOrdersTest.Companion.openRoute
import com.quamedex.moduleuser.OwnerOrdersTest.Companion.startAsOwner
import com.quamedex.moduleuser.PublishAccountTest.Companion.started
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulehome.ui.HomePageActivity
import com.quamedex.moduleuser.ui.activity.AccountOwnerAuthenticateActivity
import com.quamedex.moduleuser.ui.activity.BankAccountOwnerAuthenticateActivity
import com.quamedex.moduleuser.ui.activity.ConsumerDetailsActivity
import com.quamedex.moduleuser.ui.activity.DanaAccountOwnerAuthenticateActivity
import com.quamedex.moduleuser.ui.activity.DepositRecordActivity
import com.quamedex.moduleuser.ui.activity.DepositSubmitActivity
import com.quamedex.moduleuser.ui.activity.UserDepositActivity
import com.quamedex.moduleuser.ui.activity.UserDepositIndonesiaActivity
import com.quamedex.moduleuser.ui.dialog.AccountPicExampleDialog
import com.quamedex.moduleuser.ui.dialog.AuthenticateConfirmDialog
import com.quamedex.moduleuser.ui.dialog.DepositConfirmDialog
import com.quamedex.moduleuser.ui.dialog.DepositIndonesiaConfirmDialog
import com.quamedex.moduleuser.ui.activity.RentMoneyDetailActivity
import com.quamedex.moduleuser.ui.activity.SelectBankActivity
import com.quamedex.moduleuser.vo.BankModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.backend
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import java.io.File
import org.junit.Assert.assertArrayEquals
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
 * An owner's money: the consumption details ("/user/consumer") and the rent income details
 * ("/user/rent_money_detail"), computed by the backend stand-in from the rents placed.
 */
@RunWith(RobolectricTestRunner::class)
class OwnerIncomeTest {

    /** The texts of each data row (no load-more footer) of the list [list], once it has [count] of them. */
    private fun rows(list: RecyclerView, count: Int): List<List<String>> = waitFor("$count rows") {
        layOut(list.rootView)
        val dataRows = (list.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: list.adapter!!.itemCount
        (0 until list.childCount).map { list.getChildAt(it) }
            .filter { list.getChildAdapterPosition(it) in 0 until dataRows }
            .map { row -> row as ViewGroup; (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text?.toString() } }
            .takeIf { it.size == count }
    }

    @Test
    fun theRentsPaidAndTheRentIncomeAreListed() {
        val owner = "0912001611"
        val renter = "0912001612"
        startAsOwner(owner, renter)
        val account = backend.publishAccount(owner, 0, "Epic | 60 heroes", 10.0)
        val now = System.currentTimeMillis()
        backend.placeRentOrder(renter, account, 2, now - 5 * 3_600_000L)
        backend.placeRentOrder(renter, account, 1, now - 3_600_000L - 60_000)

        // The owner's income: both rents have ended, newest first, with the income after each.
        val income = openRoute("/user/rent_money_detail", RentMoneyDetailActivity::class.java)
        val incomeRows = rows(income.findViewById(R.id.recyclerView), 2)
        assertEquals(listOf("Rent", "Rent"), incomeRows.map { it[0] })
        val balance = income.getString(R.string.balance)
        assertEquals(listOf("10.0", "20.0"), incomeRows.map { it[1].takeLast(4) })
        assertEquals(listOf(true, true), incomeRows.map { it[2].startsWith(balance) })
        assertEquals(listOf("30.0", "20.0"), incomeRows.map { it[2].takeLast(4) })

        // The renter's consumption: the two rents paid.
        val ownerToken = userCache.string("user_token")
        signIn(renter)
        waitFor("the renter's token") { userCache.string("user_token").takeIf { it != ownerToken } }
        val consumer = openRoute("/user/consumer", ConsumerDetailsActivity::class.java)
        val paid = rows(consumer.findViewById(R.id.recyclerView), 2)
        assertEquals(listOf("Rent: Epic | 60 heroes", "Rent: Epic | 60 heroes"), paid.map { it[0] })
        assertEquals(true, paid.all { it[2].startsWith("-") })
    }

    /** Signs in as [owner], whose account [title] [renter] rented for two finished hours: 120,000 of income. */
    private fun ownerWithIncome(owner: String, renter: String, title: String): StartFlow {
        val flow = startAsOwner(owner, renter)
        backend.placeRentOrder(renter, backend.publishAccount(owner, 0, title, 60000.0), 2, System.currentTimeMillis() - 3 * 3_600_000L)
        return flow
    }

    /** The texts of the latest toast (the app's toasts carry their own view). */
    private fun toast(flow: StartFlow): List<String> =
        ShadowToast.getLatestToast()?.view?.let { flow.texts(it) }.orEmpty()

    @Test
    fun anOwnerWithdrawsIncomeWithinTheLimitsToTheSavedBankAccount() {
        val owner = "0912001613"
        val renter = "0912001614"
        val flow = ownerWithIncome(owner, renter, "Legend | 70 heroes")
        // The bank authentication saved the account, and the app keeps its status.
        backend.saveBankAccount(owner, "1", "0123456789", "NGUYEN VAN A")
        userCache.put("user_bank_status", 2).put("user_bank_code", "0123456789").put("user_bank_name", "Vietcombank")

        // The user tab's withdrawal asks who the owner is the first time, then opens the withdrawal page.
        val home = openRoute("/home/app_homepage", HomePageActivity::class.java)
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabUser).performClick()
        val tab = waitFor("the user tab") { home.supportFragmentManager.findFragmentByTag("/user/user_tab")?.view }
        tab.findViewById<View>(R.id.entryWithdraw).performClick()
        val form = started(AccountOwnerAuthenticateActivity::class.java)
        mapOf(R.id.nameInput to "Nguyen Van A", R.id.phoneNumberInput to "0912345678", R.id.zaloNumberInput to "zalo1357", R.id.emailInput to "a@example.com")
            .forEach { (input, text) -> form.findViewById<EditText>(input).setText(text) }
        form.findViewById<View>(R.id.confirm).performClick()
        waitFor("the confirmation") { form.supportFragmentManager.fragments.filterIsInstance<AuthenticateConfirmDialog>().firstOrNull()?.dialog }
            .findViewById<View>(R.id.upgradeConfirm).performClick()
        val page = started(UserDepositActivity::class.java)
        waitFor("the withdrawable income") { page.findViewById<TextView>(R.id.tv_usable_balance).text.toString().takeIf { it.contains("120") } }
        val amount = page.findViewById<EditText>(R.id.inputDepositAmount)
        // The submit button takes one tap in 500 ms.
        val submit = page.findViewById<View>(R.id.ll_init_deposit).let { v -> { Thread.sleep(600); v.performClick() } }
        amount.setText("40000")
        submit()
        assertTrue(toast(flow).toString(), toast(flow).any { it.startsWith("The minimum withdrawal is") })
        amount.setText("150000")
        submit()
        assertEquals(listOf(page.getString(R.string.str_user_cant_surpass)), toast(flow))
        assertTrue(backend.withdrawals(owner).isEmpty())

        amount.setText("100000")
        submit()
        val confirm = waitFor("the confirmation") { page.supportFragmentManager.fragments.filterIsInstance<DepositConfirmDialog>().firstOrNull()?.dialog }
        assertEquals("2%", confirm.findViewById<TextView>(R.id.serviceRatioText).text.toString())
        confirm.findViewById<View>(R.id.confirmButton).performClick()
        val saved = waitFor("the withdrawal") { backend.withdrawals(owner).firstOrNull() }
        assertEquals(100000L, (saved["withdrawMoney"] as Number).toLong())
        assertEquals(98000L, (saved["payMoney"] as Number).toLong())
        waitFor("the submitted page") {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == DepositSubmitActivity::class.java.name }
        }

        // The withdrawal is listed in the records (the user tab's entry), waiting for review; once
        // authenticated, the tab's withdrawal opens the withdrawal page at once.
        tab.findViewById<View>(R.id.entryWithdraw).performClick()
        started(UserDepositActivity::class.java)
        tab.findViewById<View>(R.id.entryWithdrawRecords).performClick()
        val records = started(DepositRecordActivity::class.java)
        val record = rows(records.findViewById(R.id.rvOrderList), 1)[0]
        assertEquals(listOf("VCB(0123456789)", records.getString(R.string.str_deposit_status_query)), listOf(record[0], record[2]))
    }

    /** Fills the authentication [form] with the account [number] and a picture picked for each of [tiles]; returns the pictures. */
    private fun fill(form: Activity, number: String, vararg tiles: Int): List<File> {
        mapOf(R.id.nameInput to "NGUYEN VAN B", R.id.identifyCodeInput to "079123456789", R.id.bankCodeInput to number, R.id.receiverNameInput to "NGUYEN VAN B")
            .forEach { (input, text) -> form.findViewById<EditText>(input).setText(text) }
        shadowOf(form.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        return tiles.mapIndexed { i, tile ->
            val file = File(form.cacheDir, "card-$i.png")
            file.outputStream().use { Bitmap.createBitmap(4, 4 + i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The picture selector ignores a second opening within 800 ms, as a double tap.
            Thread.sleep(900)
            form.findViewById<View>(tile).performClick()
            PublishAccountTest.pick(form, file, "image/png")
            file
        }
    }

    @Test
    fun anOwnerWithNoSavedAccountAuthenticatesTheBankAccountThenWithdraws() {
        val owner = "0912001616"
        val renter = "0912001617"
        val flow = ownerWithIncome(owner, renter, "Mythic | 90 heroes")
        val app = RuntimeEnvironment.getApplication()

        // With no account saved, withdrawing leads to the bank authentication.
        val page = openRoute("/user/deposit_request_path", UserDepositActivity::class.java)
        waitFor("the withdrawable income") { page.findViewById<TextView>(R.id.tv_usable_balance).text.toString().takeIf { it.contains("120") } }
        page.findViewById<EditText>(R.id.inputDepositAmount).setText("100000")
        page.findViewById<View>(R.id.ll_init_deposit).performClick()
        val form = started(BankAccountOwnerAuthenticateActivity::class.java)
        assertTrue(page.isFinishing)
        form.findViewById<View>(R.id.selectBankContainer).performClick()
        val picker = started(SelectBankActivity::class.java)
        waitFor("the banks") { layOut(picker.window.decorView); picker.findViewById<RecyclerView>(R.id.bankListRV).getChildAt(1) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("CTG", form.findViewById<TextView>(R.id.tvSelectBankName).text.toString())
        val pictures = fill(form, "9704001234", R.id.addIdentityPhotoCotainer, R.id.addIdentityPhotoCotainer2, R.id.addBankPhotoContainer)

        // Each picture is asked for: without the bank card's, nothing is submitted.
        form.findViewById<View>(R.id.bankPhotoResultDelete).performClick()
        form.findViewById<View>(R.id.confirm).performClick()
        assertEquals(listOf(app.getString(R.string.sth_left_need_to_fill)), toast(flow))
        assertTrue(form.supportFragmentManager.fragments.none { it is AuthenticateConfirmDialog })
        Thread.sleep(900)
        form.findViewById<View>(R.id.addBankPhotoContainer).performClick()
        PublishAccountTest.pick(form, pictures[2], "image/png")
        Thread.sleep(600)
        form.findViewById<View>(R.id.confirm).performClick()
        waitFor { form.supportFragmentManager.fragments.filterIsInstance<AuthenticateConfirmDialog>().firstOrNull()?.dialog }
            .findViewById<View>(R.id.upgradeConfirm).performClick()

        // The pictures reach the upload server, the account is saved, and the withdrawal page opens again.
        val again = started(UserDepositActivity::class.java)
        assertTrue(form.isFinishing)
        @Suppress("UNCHECKED_CAST")
        val uploaded = form.viewModel.getAllImagesStatusResult().value as Map<String, String>
        pictures.forEach { assertArrayEquals(it.readBytes(), backend.uploadedFile(uploaded.getValue(it.absolutePath))) }
        assertEquals("CTG(1234)", again.findViewById<TextView>(R.id.tv_bank_name).text.toString())
        waitFor("the withdrawable income") { again.findViewById<TextView>(R.id.tv_usable_balance).text.toString().takeIf { it.contains("120") } }
        again.findViewById<EditText>(R.id.inputDepositAmount).setText("100000")
        again.findViewById<View>(R.id.ll_init_deposit).performClick()
        waitFor("the confirmation") { again.supportFragmentManager.fragments.filterIsInstance<DepositConfirmDialog>().firstOrNull()?.dialog }
            .findViewById<View>(R.id.confirmButton).performClick()
        val saved = waitFor("the withdrawal") { backend.withdrawals(owner).firstOrNull() }
        assertEquals(listOf(100000L, "CTG", "9704001234"), listOf((saved["withdrawMoney"] as Number).toLong(), saved["bankAbbreviation"], saved["userBankNumber"]))
    }

    @Test
    fun theOtherBuildsWithdrawalPageLeadsToTheDanaAuthenticationThenWithdrawsToTheWallet() {
        val owner = "0912001618"
        val renter = "0912001619"
        val flow = ownerWithIncome(owner, renter, "Mythic | 95 heroes")
        fun withdraw(amount: String): UserDepositIndonesiaActivity {
            val page = openRoute("/user/deposit_indonesia_request_path", UserDepositIndonesiaActivity::class.java)
            waitFor("the withdrawable income") { page.findViewById<TextView>(R.id.tv_usable_balance).text.toString().takeIf { it.contains("120") } }
            page.findViewById<EditText>(R.id.inputDepositAmount).setText(amount)
            page.findViewById<View>(R.id.ll_init_deposit).performClick()
            return page
        }

        // More than the income is refused; with no account, the Dana authentication (identity pictures only),
        // saved, then this build's withdrawal page.
        withdraw("150000").let {
            assertEquals(listOf(it.getString(R.string.str_user_cant_surpass)), toast(flow))
            it.findViewById<EditText>(R.id.inputDepositAmount).setText("100000")
            Thread.sleep(600)
            it.findViewById<View>(R.id.ll_init_deposit).performClick()
        }
        val form = started(DanaAccountOwnerAuthenticateActivity::class.java)
        assertEquals(View.GONE, form.findViewById<View>(R.id.selectBankContainer).visibility)
        fill(form, "081234567890", R.id.addIdentityPhotoCotainer, R.id.addIdentityPhotoCotainer2)
        form.findViewById<View>(R.id.confirm).performClick()
        waitFor { form.supportFragmentManager.fragments.filterIsInstance<AuthenticateConfirmDialog>().firstOrNull()?.dialog }
            .findViewById<View>(R.id.upgradeConfirm).performClick()
        started(UserDepositActivity::class.java)

        // Saved: the Indonesia confirmation, and the withdrawal goes to the wallet.
        val page = withdraw("100000")
        waitFor("the confirmation") { page.supportFragmentManager.fragments.filterIsInstance<DepositIndonesiaConfirmDialog>().firstOrNull()?.dialog }
            .findViewById<View>(R.id.confirmButton).performClick()
        val saved = waitFor("the withdrawal") { backend.withdrawals(owner).firstOrNull() }
        assertEquals(listOf(100000L, "081234567890"), listOf((saved["withdrawMoney"] as Number).toLong(), saved["danaId"]))
        started(DepositSubmitActivity::class.java)
    }

    @Test
    fun theConfirmationsComeBackWhenTheScreenIsBuiltAgainAndConfirmHandsOnTheAuthenticationType() {
        StartFlow().startToHome()
        val screen = Robolectric.buildActivity(HomePageActivity::class.java).setup()
        var confirmed: Int? = null
        val deposit = DepositConfirmDialog(100000, 2, 2) { confirmed = it }
        val shown = listOf(deposit, DepositIndonesiaConfirmDialog(100000, 2, 2) {}, AuthenticateConfirmDialog(1) {}, AccountPicExampleDialog(null))
        shown.forEach { it.showWithTimestampTag(screen.get().supportFragmentManager) }
        shadowOf(Looper.getMainLooper()).idle()
        deposit.dialog!!.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals(2, confirmed)

        val kinds = shown.map { it.javaClass.name }
        screen.recreate()
        assertEquals(kinds, screen.get().supportFragmentManager.fragments.map { it.javaClass.name }.filter { it in kinds })
    }

    @Test
    fun theBankPickerListsTheBanksInOrderSearchesThemAndPostsThePick() {
        StartFlow().startToHome()
        signIn("0912001615")
        var picked: BankModel? = null
        LiveEventBus.get("user_select_bank_name", BankModel::class.java).observeForever { picked = it }
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectBankActivity::class.java).putExtra("bankId", "3")
        val picker = Robolectric.buildActivity(SelectBankActivity::class.java, intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.bankListRV)
        fun shown(count: Int) = rows(list, count).map { it[0] }
        assertEquals(listOf("VCB", "CTG", "BIDV", "TCB", "ACB", "MB"), shown(6))
        assertTrue(list.getChildAt(2).findViewById<CompoundButton>(R.id.cbCheck).isChecked)

        picker.findViewById<EditText>(R.id.etBankNameInput).setText("cb")
        assertEquals(listOf("VCB", "TCB", "ACB"), shown(3))
        list.getChildAt(1).performClick()
        assertEquals("4", waitFor("the pick") { picked }.bankId)
        assertTrue(picker.isFinishing)
    }
}
