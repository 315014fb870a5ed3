package com.quamedex.zhw.abroad.vietnam

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): starts the app under Robolectric, its host here, as a first-time
 * user would, with the backend stand-in, and prints what each screen shows up to the home page.
 * Run with `mvn -B test -Dtest=AppLauncher` (not part of the test suite).
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val flow = StartFlow()
        flow.startToHome()
        println("backend: ${StartFlow.backend.baseUrl}")
        flow.screens.forEach { println(it) }
    }
}
