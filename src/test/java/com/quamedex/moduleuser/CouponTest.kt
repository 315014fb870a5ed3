package com.quamedex.moduleuser

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.entity.CouponBean
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.moduleuser.ui.activity.MineCouponPackageActivity
import com.quamedex.moduleuser.ui.adapter.CouponsAdapter
import com.quamedex.moduleuser.ui.dialog.ReceiveCouponDialog
import com.quamedex.moduleuser.ui.fragment.CouponTabPageFragment
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import userservice.UserServiceProvider

/**
 * Coupons: my coupons by status ("/user/coupon_package_path" from the user tab), and the user
 * service's coupon dialog, which receives the coupons on offer and chooses one for a rent.
 */
@RunWith(RobolectricTestRunner::class)
class CouponTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val day = 86_400_000L

    private fun started(type: Class<*>): Intent = waitFor(type.simpleName) {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
    }

    /** The coupons [dialog] lists. */
    private fun shown(dialog: ReceiveCouponDialog): List<CouponBean> =
        (dialog.dialog?.findViewById<RecyclerView>(R.id.rvCoupon)?.adapter as? CouponsAdapter)?.data.orEmpty()

    @Test
    fun myCouponsAreCountedAndListedUnderTheirStatus() {
        val home = StartFlow().startToHome()
        val phone = "0912001707"
        signIn(phone)
        val now = System.currentTimeMillis()
        // C1001 and C1002 are valid for 7 days from receipt: one received now, one 8 days ago.
        StartFlow.backend.receiveCoupon(phone, "C1001", now)
        StartFlow.backend.receiveCoupon(phone, "C1002", now - 8 * day)
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabUser).performClick()
        val page = waitFor { home.supportFragmentManager.findFragmentByTag("/user/user_tab")?.view }
        page.findViewById<View>(R.id.entryCoupons).performClick()
        val pkg = Robolectric.buildActivity(MineCouponPackageActivity::class.java, started(MineCouponPackageActivity::class.java)).setup().get()
        waitFor("the tabs") { pkg.titles.takeIf { it.size == 4 } }
        assertEquals(
            listOf(R.string.str_order_all to 2, R.string.str_no_use to 1, R.string.str_has_use to 0, R.string.str_expired_date to 1)
                .map { (label, count) -> app.getString(label) + "($count)" },
            pkg.titles
        )
        val tabs = waitFor("the tab pages") {
            layOut(pkg.window.decorView)
            pkg.supportFragmentManager.fragments.filterIsInstance<CouponTabPageFragment>().takeIf { it.size == 4 }
        }
        // Each page's coupons, by the status it was created with.
        val ids = waitFor("their coupons") {
            tabs.associate { tab -> tab.requireArguments().getInt("status") to tab.couponAdapter.data.map { it.couponId } }
                .takeIf { it[-1]?.size == 2 && it[0]?.size == 1 && it[2]?.size == 1 }
        }
        assertEquals(mapOf(-1 to listOf("C1002", "C1001"), 0 to listOf("C1001"), 1 to emptyList(), 2 to listOf("C1002")), ids)
        // The first row, C1002, shows the end of its use: 7 days after its receipt.
        val all = tabs.first { it.requireArguments().getInt("status") == -1 }
        val end = waitFor("the end time") { layOut(pkg.window.decorView); all.view?.findViewById<TextView>(R.id.valid_time)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertTrue(end, end.startsWith(DateTimeUtils.formatDateTime(now - day, app)))
    }

    @Test
    fun theCouponDialogReceivesACouponOnOfferAndChoosesOneThatTheRentCanUse() {
        val home = StartFlow().startToHome()
        signIn("0912001708")
        val service = UserServiceProvider.getUserService()!!
        service.showCouponDialog(home.supportFragmentManager, 0, "500001", "", null, null, null)
        var dialog = waitFor("the coupons on offer") {
            home.supportFragmentManager.fragments.filterIsInstance<ReceiveCouponDialog>().lastOrNull()
                ?.takeIf { d -> d.dialog?.isShowing == true && shown(d).any { it.couponId == "C1001" } }
        }
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.rvCoupon)
        layOut(dialog.dialog!!.window!!.decorView)
        val row = shown(dialog).indexOfFirst { it.couponId == "C1001" }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.tv_use).performClick()
        waitFor("the received coupon") {
            shown(dialog).firstOrNull { it.couponId == "C1001" }?.takeIf { it.userCouponStatus == 0 }
        }
        dialog.dismiss()

        // Choosing for a rent of 60,000: C1001 applies from 50,000.
        var chosen: CouponBean? = null
        LiveEventBus.get("select_coupon_info", CouponBean::class.java).observeForever { chosen = it }
        service.showCouponDialog(home.supportFragmentManager, 1, "500001", "", null, 60_000.0, null)
        dialog = waitFor("the coupons the rent can use") {
            home.supportFragmentManager.fragments.filterIsInstance<ReceiveCouponDialog>().lastOrNull()
                ?.takeIf { d -> d.dialog?.isShowing == true && shown(d).isNotEmpty() }
        }
        assertEquals(listOf("C1001", ""), shown(dialog).map { it.couponId })
        layOut(dialog.dialog!!.window!!.decorView)
        val first = dialog.dialog!!.findViewById<RecyclerView>(R.id.rvCoupon).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.fl_coupon)
        // The list ignores taps within a second of the last one (ClickUtils), so tap until one is chosen.
        assertEquals("C1001", waitFor("the chosen coupon") { chosen ?: run { first.performClick(); null } }.couponId)
    }
}
