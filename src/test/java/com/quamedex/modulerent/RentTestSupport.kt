package com.quamedex.modulerent

import android.app.Activity
import android.content.Intent
import com.quamedex.moduleorder.ui.detail.RentPlaceOrderActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs [tap] and returns the place-order page that the order service opened for it, from [host]
 * or the application.
 */
fun placeOrderPage(host: Activity, tap: () -> Unit): Intent {
    tap()
    return waitFor("the place-order page") {
        (generateSequence { shadowOf(host).nextStartedActivity } +
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity })
            .firstOrNull { it.component?.className == RentPlaceOrderActivity::class.java.name }
    }
}
