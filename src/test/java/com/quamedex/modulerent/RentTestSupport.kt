package com.quamedex.modulerent

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.DefaultLogger
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs [tap] and checks that it reached the order service: ARouter looked "/order/provider_service"
 * up and, while the order module has not joined the build, found no route; once it has, the order
 * screen started from [host].
 */
fun assertReachesOrderService(host: Activity, tap: () -> Unit) {
    val warnings = mutableListOf<String>()
    ARouter.setLogger(object : DefaultLogger() {
        override fun warning(tag: String?, message: String?) {
            warnings += message.orEmpty()
        }
    })
    try {
        tap()
    } finally {
        ARouter.setLogger(DefaultLogger())
    }
    val started = shadowOf(host).nextStartedActivity?.component?.className.orEmpty()
    assertTrue("$warnings $started", warnings.any { "/order/provider_service" in it } || "Order" in started)
}
