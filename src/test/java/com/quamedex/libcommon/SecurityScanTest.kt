package com.quamedex.libcommon

import android.telephony.TelephonyManager
import com.quamedex.libcommon.manager.SecurityManager
import com.quamedex.zhw.abroad.vietnam.StartFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SecurityScanTest {

    /** The codes the pre-game scan reports for [gameId], from the config the backend gives. */
    private fun scan(gameId: String, fbAccount: String = ""): List<Int> {
        val codes = mutableListOf<Int>()
        runBlocking { SecurityManager.securityScan(gameId, fbAccount = fbAccount) { code, _ -> codes += code } }
        return codes
    }

    private fun simState(state: Int) {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setSimState(state)
    }

    @Test
    fun aMobileGameStopsADeviceWithoutSimCardAndAPcGameDoesNot() {
        StartFlow()
        // The backend's config blocks SIM-less devices for mobile game 1001, not for PC game 2001.
        simState(TelephonyManager.SIM_STATE_ABSENT)
        assertEquals(listOf(5), scan("1001"))
        assertEquals(listOf(0), scan("2001"))

        simState(TelephonyManager.SIM_STATE_READY)
        assertEquals(listOf(0), scan("1001"))
    }

    @Test
    fun aFacebookAccountWhoseCookieCheckFailsStopsTheGame() {
        StartFlow()
        // The backend stand-in serves no cookie check, so the request comes back failed.
        assertEquals(listOf(10), scan("2001", fbAccount = "fb-player"))
    }
}
