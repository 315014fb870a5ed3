package com.quamedex.moduleuser

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.libbase.cache.userCache
import com.quamedex.moduleuser.OwnerOrdersTest.Companion.openRoute
import com.quamedex.moduleuser.OwnerOrdersTest.Companion.startAsOwner
import com.quamedex.moduleuser.OwnerOrdersTest.Companion.started
import com.quamedex.moduleuser.ui.activity.DepositRecordActivity
import com.quamedex.moduleuser.ui.activity.ReceivePaymentModifyActivity
import com.quamedex.moduleuser.ui.activity.SelectBankActivity
import com.quamedex.moduleuser.ui.activity.UserBankAccountDetailActivity
import com.quamedex.moduleuser.ui.activity.UserDepositActivity
import com.quamedex.moduleuser.ui.activity.UserDepositDetailActivity
import com.quamedex.moduleuser.ui.dialog.AuthenticateConfirmDialog
import com.quamedex.moduleuser.ui.dialog.DepositConfirmDialog
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.backend
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The owner's payment details: a withdrawal's detail ("/user/deposit_detail_path", from a record row)
 * and the bank account detail ("/user/bank_account_detail_path"), each changing the account through
 * VerifyIdentityActivity (the receive-payment modify screen).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentDetailsTest {

    /** The owner [owner] signed in, with income from a finished rent by [renter] and the bank account VCB 0123456789 saved. */
    private fun ownerWithIncome(owner: String, renter: String): StartFlow {
        val flow = startAsOwner(owner, renter)
        val account = backend.publishAccount(owner, 0, "Legend | 70 heroes", 60000.0)
        backend.placeRentOrder(renter, account, 2, System.currentTimeMillis() - 3 * 3_600_000L)
        backend.saveBankAccount(owner, "1", "0123456789", "NGUYEN VAN A")
        // The bank authentication saved it, and the app keeps its status.
        userCache.put("user_bank_status", 2).put("user_bank_code", "0123456789").put("user_bank_name", "VCB")
        return flow
    }

    @Test
    fun aFailedWithdrawalsDetailShowsTheReviewAndOpensTheAccountChange() {
        val owner = "0912001621"
        ownerWithIncome(owner, "0912001622")
        val page = openRoute("/user/deposit_request_path", UserDepositActivity::class.java)
        waitFor("the withdrawable income") { page.findViewById<TextView>(R.id.tv_usable_balance).text.toString().takeIf { it.contains("120") } }
        page.findViewById<EditText>(R.id.inputDepositAmount).setText("100000")
        page.findViewById<View>(R.id.ll_init_deposit).performClick()
        waitFor("the confirmation") { page.supportFragmentManager.fragments.filterIsInstance<DepositConfirmDialog>().firstOrNull()?.dialog }
            .findViewById<View>(R.id.confirmButton).performClick()
        val id = waitFor("the withdrawal") { backend.withdrawals(owner).firstOrNull() }["userWithdrawId"].toString()
        backend.reviewWithdrawal(id, 2, "The holder's name does not match the account")

        val records = openRoute("/user/deposit_record_path", DepositRecordActivity::class.java)
        val list = records.findViewById<RecyclerView>(R.id.rvOrderList)
        waitFor("the record") { layOut(records.window.decorView); list.getChildAt(0) }.performClick()
        val detail = started(UserDepositDetailActivity::class.java)
        val b = detail.binding
        waitFor("the failed status") { b.status.text.toString().takeIf { it == detail.getString(R.string.str_deposit_status_query_failed) } }
        assertEquals(detail.getString(R.string.str_deposit_income_bank) + "VCB(0123456789)", b.depositIncomeBank.text.toString())
        assertEquals("The holder's name does not match the account", b.remark.text.toString())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(b.remarkLayout, b.editBankAccountLayout, b.depositTimeLayout).map { it.visibility })
        // An account change still under review is not changed again.
        userCache.put("user_bank_status", 1)
        b.editBankAccountLayout.performClick()
        assertEquals(detail.getString(R.string.str_user_bank_querying), ShadowToast.getTextOfLatestToast())
        userCache.put("user_bank_status", 2)
        b.editBankAccountLayout.performClick()
        started(ReceivePaymentModifyActivity::class.java)
    }

    @Test
    fun theBankAccountDetailShowsTheSavedAccountAndChangesIt() {
        val flow = ownerWithIncome("0912001623", "0912001624")
        val detail = openRoute("/user/bank_account_detail_path", UserBankAccountDetailActivity::class.java)
        val b = detail.binding
        waitFor("the saved account") { b.tvBankName.text.toString().takeIf { it == "VCB" } }
        assertEquals("****   ****   ****   ***6 789", b.tvBankNumber.text.toString())
        b.btnModify.performClick()
        val form = started(ReceivePaymentModifyActivity::class.java)

        // Without the account number nothing is sent.
        form.binding.nameInput.setText("NGUYEN VAN B")
        form.binding.selectBankContainer.performClick()
        val picker = started(SelectBankActivity::class.java)
        waitFor("the banks") { layOut(picker.window.decorView); picker.findViewById<RecyclerView>(R.id.bankListRV).getChildAt(3) }.performClick()
        waitFor("the picked bank") { form.binding.tvSelectBankName.text.toString().takeIf { it == "TCB" } }
        form.binding.bltSubmit.performClick()
        assertEquals(listOf(form.getString(R.string.sth_left_need_to_fill)), ShadowToast.getLatestToast()?.view?.let { flow.texts(it) })
        assertTrue(form.supportFragmentManager.fragments.none { it is AuthenticateConfirmDialog })

        form.binding.bankCodeInput.setText("9704003210")
        Thread.sleep(600)
        form.binding.bltSubmit.performClick()
        waitFor("the confirmation") { form.supportFragmentManager.fragments.filterIsInstance<AuthenticateConfirmDialog>().firstOrNull()?.dialog }
            .findViewById<View>(R.id.upgradeConfirm).performClick()
        waitFor("the changed account") { b.tvBankName.text.toString().takeIf { it == "TCB" } }
        assertEquals("****   ****   ****   ***3 210", b.tvBankNumber.text.toString())
        assertTrue(form.isFinishing)
    }
}
