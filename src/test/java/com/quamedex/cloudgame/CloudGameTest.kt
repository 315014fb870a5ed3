package com.quamedex.cloudgame

import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.zhw.abroad.vietnam.StartFlow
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

/**
 * The cloud game of a rent in progress, opened by its route: the login info comes from the backend
 * stand-in, the engine (the cloud-game stand-in, which never streams) is started with it, and its
 * error is reported back with the SDK's description.
 */
@RunWith(RobolectricTestRunner::class)
class CloudGameTest {

    @Test
    fun theOrdersCloudGameStartsWithTheBackendsLoginAndReportsTheEnginesError() {
        val home = StartFlow().startToHome()
        val phone = "0912001803"
        signIn(phone)
        // 500003 is an account of the mobile game 1001, played on the cloud service (login type 32).
        val orderId = StartFlow.backend.placeRentOrder(phone, "500003", 2, System.currentTimeMillis())

        ARouter.getInstance().build("/cloud/CloudGame").withString("orderId", orderId).navigation(home)
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == CloudGameActivity::class.java.name }
        val game = Robolectric.buildActivity(CloudGameActivity::class.java, intent).setup().get()

        val error = waitFor("the error report") { StartFlow.backend.cloudReports(orderId).firstOrNull { it["kind"] == "error" } }
        assertEquals("30000", error["errorCode"])
        assertTrue(error["errorMsg"].toString().contains("ERROR_SDK_GENERAL"))
        waitFor { game.isFinishing.takeIf { it } }
    }
}
