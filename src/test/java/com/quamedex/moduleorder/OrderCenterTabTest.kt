package com.quamedex.moduleorder

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The order tab ("/order/order_center") of the home page, with the orders the backend stand-in
 * keeps for the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class OrderCenterTabTest {

    @Test
    fun aNewUserSeesTheRentalAndPurchaseTabsAndAnEmptyRentalList() {
        val flow = StartFlow()
        val home = flow.startToHome()
        signIn("0912000101")
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabOrder).performClick()
        val page = waitFor { home.supportFragmentManager.findFragmentByTag("/order/order_center")?.view }

        val empty = RuntimeEnvironment.getApplication().getString(R.string.str_data_null)
        val texts = waitFor { layOut(page); flow.texts(page).takeIf { empty in it } }
        assertTrue(texts.toString(), texts.containsAll(listOf("Rentals", "Purchases")))
        assertEquals(2, page.findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount)
    }
}
