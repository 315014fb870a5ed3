package com.quamedex.moduleuser

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.navigation.JumpDispatcher
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.moduleuser.ui.activity.AccountListActivity
import com.quamedex.moduleuser.ui.activity.SellAccountListActivity
import com.quamedex.moduleuser.ui.dialog.ChoosePublishTypeDialog
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.backend
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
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
 * My accounts for rent ("/user/account_list", a link of type 7) and for sale
 * ("/user/sell_account_list", type 8), on the accounts the backend stand-in keeps for the owner.
 */
@RunWith(RobolectricTestRunner::class)
class AccountListTest {

    companion object {
        /** Opens the screen that JumpDispatcher's link [type] routes to. */
        fun <A : Activity> openByLink(type: Int, screen: Class<A>): A {
            JumpDispatcher.jump("{\"type\":$type}", null)
            val intent = waitFor("the started ${screen.simpleName}") {
                generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                    .firstOrNull { it.component?.className == screen.name }
            }
            return Robolectric.buildActivity(screen, intent).setup().get()
        }

        /** The list row (laid out) whose title is [title]. */
        fun row(screen: Activity, title: String): View = waitFor("the row of $title") {
            layOut(screen.window.decorView)
            rows(screen.window.decorView).firstOrNull {
                it.findViewById<TextView>(R.id.gameDesc)?.text?.toString() == title
            }
        }

        /** The rows of the account lists (R.id.list) under [view]. */
        private fun rows(view: View): List<View> {
            val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty()
            return if (view.id == R.id.list) children else children.flatMap { rows(it) }
        }
    }

    @Test
    fun theRentListCountsEachStatusAndChangesAPasswordAndRemovesAnAccount() {
        val flow = StartFlow()
        flow.startToHome()
        val phone = "0912001501"
        signIn(phone)
        val free = backend.publishAccount(phone, 0, "Mythic | 120 heroes", 25.0)
        val rented = backend.publishAccount(phone, 0, "Legend | 80 heroes", 15.0)
        backend.placeRentOrder(phone, rented, 2, System.currentTimeMillis())
        // An account for sale is the sale list's, neither listed nor counted here.
        backend.publishAccount(phone, 1, "Epic | 40 heroes", 900.0)

        val list = openByLink(7, AccountListActivity::class.java)
        val texts = waitFor("the tabs with their counts") {
            layOut(list.window.decorView)
            flow.texts(list.window.decorView).takeIf { "All(2)" in it }
        }
        assertTrue(texts.toString(), texts.containsAll(listOf("Renting(1)", "Waiting to rent(1)", "Under complaint(0)", "Off shelf(0)")))
        row(list, "Legend | 80 heroes")
        assertTrue(texts.toString(), "Epic | 40 heroes" !in flow.texts(list.window.decorView))

        // A free account's password is changed through the list's password dialog.
        row(list, "Mythic | 120 heroes").findViewById<View>(R.id.modifyPwd).performClick()
        val pwdDialog = ShadowDialog.getLatestDialog() as AlertDialog
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(pwdDialog.window!!.decorView)!!.setText("newSecret9")
        pwdDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the new password") { backend.publishedAccounts(phone).first { it["accountSeatId"] == free }.takeIf { it["password"] == "newSecret9" } }

        // ...and removed after the confirmation; the rented one offers no removal.
        assertTrue(!row(list, "Legend | 80 heroes").findViewById<View>(R.id.removeGame).hasOnClickListeners())
        row(list, "Mythic | 120 heroes").findViewById<View>(R.id.removeGame).performClick()
        val confirm = waitFor { list.supportFragmentManager.fragments.filterIsInstance<DialogBasicStyle>().firstOrNull()?.dialog }
        confirm.findViewById<View>(com.quamedex.libcommon.R.id.btn_dialog_basic_positive).performClick()
        val removed = waitFor("the removal") { backend.publishedAccounts(phone).first { it["accountSeatId"] == free }.takeIf { it["status"] == -1 } }
        assertEquals("Mythic | 120 heroes", removed["title"])
        waitFor("the list without it") {
            layOut(list.window.decorView)
            row(list, "Mythic | 120 heroes").findViewById<TextView>(R.id.rentStatus).text.toString().takeIf { it == "Deleted" }
        }

        // The title bar's publish word publishes another account: the choice between rent and sale first.
        (list.findViewById<ViewGroup>(R.id.title_bar)).getChildAt(3).also { assertEquals(View.VISIBLE, it.visibility) }.performClick()
        waitFor("the publish choice") { list.supportFragmentManager.fragments.filterIsInstance<ChoosePublishTypeDialog>().firstOrNull()?.dialog }
    }

    @Test
    fun theSaleListShowsTheOwnersAccountsForSaleWithTheirCounts() {
        val flow = StartFlow()
        flow.startToHome()
        val phone = "0912001502"
        signIn(phone)
        backend.publishAccount(phone, 1, "Grandmaster | 95 heroes", 1200.0)
        // An account for rent is the rent list's, neither listed nor counted here.
        backend.publishAccount(phone, 0, "Warrior | 20 heroes", 5.0)

        val list = openByLink(8, SellAccountListActivity::class.java)
        val texts = waitFor("the tabs with their counts") {
            layOut(list.window.decorView)
            flow.texts(list.window.decorView).takeIf { "All(1)" in it }
        }
        assertTrue(texts.toString(), texts.containsAll(listOf("For sale(1)", "Sold(0)")))
        val row = row(list, "Grandmaster | 95 heroes")
        assertEquals("For sale", row.findViewById<TextView>(R.id.rentStatus).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.removeGame).visibility)
    }
}
