package com.quamedex.invitation

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import com.quamedex.entity.RecordItem
import com.quamedex.invitation.invitation.ActivitiesRuleActivity
import com.quamedex.invitation.invitation.InvitationRecordActivity
import com.quamedex.invitation.invitation.InvitationRecordAdapter
import com.quamedex.zhw.abroad.vietnam.StartFlow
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

/**
 * The invitation records and rules (nothing in the sources opens them: the invitation home,
 * "/invitation/invitationForGift", is not among them), on the data the backend stand-in computes.
 */
@RunWith(RobolectricTestRunner::class)
class InvitationRecordTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun pull(view: View) {
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 500f, y, 0))
        }
    }

    @Test
    fun theRecordsListTheInvitedFriendsWithStatusAndRewardPageByPageAndRefresh() {
        StartFlow().startToHome()
        val phone = "0912001410"
        signIn(phone)
        val now = System.currentTimeMillis()
        // Eleven friends, one a minute: the newest has rented, the oldest registered before the new-user window.
        for (i in 1..11) StartFlow.backend.invite(phone, "09120014${10 + i}", now - i * 60_000L - if (i == 11) 8 * 86_400_000L else 0)
        StartFlow.backend.placeRentOrder("0912001411", "500013", 1, now)

        val page = Robolectric.buildActivity(InvitationRecordActivity::class.java).setup().get()
        val adapter = page.findViewById<RecyclerView>(R.id.recycler_view).adapter as InvitationRecordAdapter
        fun rows(n: Int) = waitFor("$n records") { layOut(page.window.decorView); adapter.data.toList().takeIf { it.size == n } }
        val records = rows(11)
        assertEquals((1..11).map { "User14${10 + it}" }, records.map { it.inviteesUserName })
        assertEquals(RecordItem("", "User1411", 1, 1), records.first())
        assertEquals(listOf(2 to 2), records.subList(1, 10).map { it.inviteesUserStatus to it.inviteesUserMoneyStatus }.distinct())
        assertEquals(3, records.last().inviteesUserMoneyStatus)
        val first = page.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
        assertEquals(app.getString(R.string.order_done), first.findViewById<TextView>(R.id.tvStatus).text.toString())
        assertEquals(app.getString(R.string.profit_get_to), first.findViewById<TextView>(R.id.tvMoneyStatus).text.toString())

        StartFlow.backend.invite(phone, "0912001422", now)
        pull(page.findViewById(R.id.refresh_layout))
        assertEquals("User1422", rows(12).first().inviteesUserName)
    }

    @Test
    fun theRulesShowTheAmountsTheyAreGiven() {
        val intent = Intent(app, ActivitiesRuleActivity::class.java)
            .putExtras(bundleOf("time" to "2026-12-01#2026-12-31", "registerMoney" to 5000, "orderMoney" to 20000))
        val page = Robolectric.buildActivity(ActivitiesRuleActivity::class.java, intent).setup().get()
        val text = { id: Int -> page.findViewById<TextView>(id).text.toString() }
        assertTrue(text(R.id.tv_rule2), text(R.id.tv_rule2).contains("5,000"))
        assertTrue(text(R.id.tv_rule3), text(R.id.tv_rule3).contains("20,000"))
        assertTrue(text(R.id.tv_time), text(R.id.tv_time).endsWith("2026-12-01 - 2026-12-31"))
    }
}
