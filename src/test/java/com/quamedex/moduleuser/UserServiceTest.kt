package com.quamedex.moduleuser

import android.widget.TextView
import androidx.lifecycle.Observer
import app.navigation.JumpDispatcher
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.libbase.cache.userCache
import com.quamedex.moduleuser.ui.dialog.ReceiveCouponDialog
import com.quamedex.moduleweb.ui.WebViewUrlActivity
import com.quamedex.modulehome.ui.HomePageActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.backend
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import userservice.UserServiceProvider

/**
 * The user service ("/user/provider_service") as its callers reach it through UserServiceProvider.
 */
@RunWith(RobolectricTestRunner::class)
class UserServiceTest {

    @Test
    fun theUserServiceRefreshesTheUserAndOpensTheUserTabTheServiceCentreAndTheCouponList() {
        val home = StartFlow().startToHome()
        val phone = "0987000001"
        signIn(phone)
        val service = UserServiceProvider.getUserService()!!

        // After a recharge: the balance that the backend keeps reaches the cache, and the pages are told.
        var told = false
        val observer = Observer<Boolean> { told = true }
        LiveEventBus.get("refresh_person_info_event", Boolean::class.java).observeForever(observer)
        userCache.put("user_money", 0.0)
        service.refreshUserInfo()
        waitFor("the refresh event") { told.takeIf { it } }
        LiveEventBus.get("refresh_person_info_event", Boolean::class.java).removeObserver(observer)
        assertEquals(backend.balance(phone), userCache.double("user_money"), 0.001)
        assertTrue(userCache.string("user_info").contains(phone))

        // A link of type 9 opens the home page on its user tab.
        JumpDispatcher.jump("{\"type\":9}", null)
        val next = waitFor("the home page") {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == HomePageActivity::class.java.name }
        }
        assertEquals("user", next.getStringExtra("tab"))

        // Customer service: the service centre's web page.
        service.openCustomerService()
        val web = waitFor("the web page") {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == WebViewUrlActivity::class.java.name }
        }
        assertEquals(backend.baseUrl + "vi_VN/help/home", web.getStringExtra("url"))

        // The video feed's coupon list: the coupons to receive for an account.
        service.showCouponDialog(home.supportFragmentManager, 0, "500001", "", null, null, null)
        val dialog = waitFor("the coupon list") {
            home.supportFragmentManager.fragments.filterIsInstance<ReceiveCouponDialog>().firstOrNull { it.isShowing() }
        }
        assertEquals("Get coupons", dialog.dialog!!.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
