/*
 * Relays each activity-destroyed event to a DestroyTask on the dispatcher; the task reaches the
 * reporter through this listener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class ActivityListener extends ActivityLifecycleAdapter {

    final CustomRevenueReporter reporter;

    ActivityListener(CustomRevenueReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        ThreadDispatcher.dispatch(new DestroyTask(this));
    }
}
