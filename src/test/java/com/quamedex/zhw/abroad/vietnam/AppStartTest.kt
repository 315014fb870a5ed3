package com.quamedex.zhw.abroad.vietnam

import com.quamedex.libbase.cache.SPCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun firstStartAgreesToPrivacyAndReachesTheHomePageWithItsTabs() {
        val flow = StartFlow()
        val home = flow.startToHome()
        assertTrue(flow.screens.first(), flow.screens.first().startsWith("SplashAppPrivacyDialog"))
        val tabs = flow.texts(home.window.decorView)
        assertTrue(tabs.toString(), tabs.containsAll(listOf("Home", "Earn", "Orders", "Favourites", "Me")))
        assertEquals(false, SPCache.getInstance().boolean("first_install", true))
    }

    @Test
    fun secondStartSkipsThePrivacyDialog() {
        SPCache.getInstance().put("first_install", false)
        val flow = StartFlow()
        flow.startToHome()
        assertTrue(flow.screens.toString(), flow.screens.none { it.startsWith("SplashAppPrivacyDialog") })
    }
}
