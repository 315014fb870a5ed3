package com.quamedex.modulehome.treasure

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.modulehome.ui.link.AppLinkActivity
import com.quamedex.modulehome.ui.treasure.TreasureRecordActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppLinkTest {

    private fun openLink(link: String): AppLinkActivity {
        return Robolectric.buildActivity(AppLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            .setup().get()
    }

    @Test
    fun aLinkOpensItsRouteWhileTheHomePageIsOpen() {
        StartFlow().startToHome()
        val link = openLink("sampleapp://en.sampleapp.example/home/treasure_record")
        assertTrue(link.isFinishing)
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == TreasureRecordActivity::class.java.name }
        assertTrue("the linked screen was not started", started != null)
        assertEquals(9, started!!.getIntExtra("orderSource", 0))
    }

    @Test
    fun thePaymentResultLinkPassesTheOrderToTheRechargeScreen() {
        StartFlow().startToHome()
        val notified = mutableListOf<String>()
        val observer = Observer<String> { notified += it }
        LiveEventBus.get<String>("web_notify_recharge_event").observeForever(observer)
        openLink("payapp://en.payapp.example/payerMax/payer?status=1&orderId=T2024001")
        StartFlow.waitFor { notified.takeIf { it.isNotEmpty() } }
        LiveEventBus.get<String>("web_notify_recharge_event").removeObserver(observer)
        assertEquals(listOf("T2024001"), notified)
    }
}
