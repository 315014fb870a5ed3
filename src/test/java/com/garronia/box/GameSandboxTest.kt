package com.garronia.box

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ccj.client.android.analytics.bean.EventAnalyticsBean
import com.garronia.box.dialog.SandboxCopyResourceTimerDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.entity.OrderDetailBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.manager.AnalyticsDbManager
import com.quamedex.libcommon.manager.EventBusHelper
import com.quamedex.libcommon.manager.SecurityManager
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.moduleorder.vo.SandBoxToCloudVo
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import com.quamedex.zhw.abroad.vietnam.TestVietnamApplication
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The game sandbox's broadcasts to the app (GameSOCheckBroadcastReceiver, as the manifest
 * registers it) about the order it runs, and the sandbox's copy timer dialog.
 */
@RunWith(RobolectricTestRunner::class)
class GameSandboxTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The order the app caches while its game runs. */
    private fun cacheOrder(orderId: String, accountSeatId: String) =
        userCache.put("orderInfo", GsonUtils.toJson(OrderDetailBean(orderId = orderId, accountSeatId = accountSeatId, gameId = "1001", timeMin = 120)))

    /** Sends the sandbox's broadcast [action] (after the package name) to the app. */
    private fun send(action: String, extras: Intent.() -> Unit = {}) {
        app.sendBroadcast(Intent(app.packageName + action).apply(extras))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSoCheckAndTheLoginStatusAreRecordedForTheCachedOrder() {
        StartFlow()
        // EventReportManager opens the analytics database once a process; each test has its own application.
        AnalyticsDbManager.init(app)
        // Starting a game loads the device config, which asks for the so check on login.
        runBlocking { SecurityManager.securityScan("1001") { _, _ -> } }
        cacheOrder("880001", "500001")
        send(".game.check")
        send(".game.status") { putExtra("accountSeatId", "500001"); putExtra("orderId", "880001"); putExtra("status", 8) }
        val events = waitFor("the events") {
            AnalyticsDbManager.queryEvents(Int.MAX_VALUE)?.filterIsInstance<EventAnalyticsBean>()
                ?.takeIf { list -> list.any { it.eventCode == "so_check" } && list.any { it.eventCode == "accountSeat_flow" && it.goodsId == "500001" } }
        }
        // The store keeps earlier tests' events too (one a process): the order's flow event is the one
        // with its account.
        assertEquals("1001", events.first { it.eventCode == "so_check" }.gameId)
    }

    @Test
    fun aChangedObbFileReachesTheApplicationsComplaintPathAndMovesTheMobileGamesOrderToTheCloud() {
        StartFlow().startToHome()
        signIn("0912002601")
        val orderId = StartFlow.backend.placeRentOrder("0912002601", "500002", 2, System.currentTimeMillis())
        val toCloud = mutableListOf<SandBoxToCloudVo>()
        val observer = Observer<Any> { toCloud += it as SandBoxToCloudVo }
        LiveEventBus.get<Any>("order_sandbox_to_cloud").observeForever(observer)
        cacheOrder(orderId, "500002")
        send(".game.obb")
        val (code, bean) = (app as TestVietnamApplication).environmentNotifications.single()
        assertEquals(105, code)
        assertEquals(orderId, bean.orderId)
        assertEquals("500002", bean.goodsId)
        assertEquals(5, bean.complainType)
        assertEquals("105", bean.autoComplainErrorInfo?.errorCode)
        assertEquals("", userCache.string("orderInfo"))
        // The backend's answer: game 1001 is a mobile game, which goes on in the cloud game (login type 32).
        val vo = waitFor("the answer") { toCloud.singleOrNull() }
        LiveEventBus.get<Any>("order_sandbox_to_cloud").removeObserver(observer)
        assertEquals(listOf(orderId, 1, 32, 1), listOf(vo.orderId, vo.handleResult, vo.loginType, vo.changeType))
    }

    @Test
    fun theCopyTimerCountsDownUntilTheCopySucceedsAndRecordsTheGamesResource() {
        val home = StartFlow().startToHome()
        val copied = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { copied += it }
        LiveEventBus.get<Boolean>("gameResourceCopySuccess").observeForever(observer)
        SandboxDialogs.showCopyResourceTimer(home.supportFragmentManager, true, GamePackages.PUBG_ID)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val timer = home.supportFragmentManager.fragments.filterIsInstance<SandboxCopyResourceTimerDialogFragment>().single()
        // Seven rounds of a minute for this game: six more after the running one.
        assertEquals("6", timer.dialog!!.findViewById<TextView>(R.id.tvRoundCount).text.toString())
        assertEquals("5", timer.dialog!!.findViewById<TextView>(R.id.tvSecondsTens).text.toString())

        EventBusHelper.post("finishDialogAfterCopySuccess", true)
        shadowOf(Looper.getMainLooper()).idle()
        LiveEventBus.get<Boolean>("gameResourceCopySuccess").removeObserver(observer)
        assertTrue(!timer.isShowing())
        assertEquals(listOf(true), copied)
        assertTrue(appCache.boolean("isPubgCopiedResource", false))
    }
}
