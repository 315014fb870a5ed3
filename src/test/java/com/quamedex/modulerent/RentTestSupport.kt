package com.quamedex.modulerent

import android.app.Activity
import android.content.Intent
import com.quamedex.moduleorder.ui.detail.RentPlaceOrderActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The next activity of [type] started from [host] or the application (others started meanwhile,
 * such as the home tab's own pages, are passed over).
 */
fun started(host: Activity, type: Class<out Activity>): Intent = waitFor(type.simpleName) {
    (generateSequence { shadowOf(host).nextStartedActivity } +
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity })
        .firstOrNull { it.component?.className == type.name }
}

/**
 * Runs [tap] and returns the place-order page that the order service opened for it.
 */
fun placeOrderPage(host: Activity, tap: () -> Unit): Intent {
    tap()
    return started(host, RentPlaceOrderActivity::class.java)
}
