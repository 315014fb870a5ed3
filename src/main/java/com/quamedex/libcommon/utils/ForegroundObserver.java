/*
 * Detects the app moving to the background and back by counting started activities across the
 * Application's lifecycle callbacks. Stops caused by configuration changes are tracked separately
 * so a rotation does not look like leaving. onBackground fires when the last visible activity
 * stops, and onForeground fires on the next resume. Neither fires at first launch, because no
 * background has been seen yet.
 */
package com.quamedex.libcommon.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class ForegroundObserver implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of started activities not counting restarts after configuration changes.
     */
    private int startedCount = 0;
    /**
     * Goes negative on a configuration-change stop and is brought back toward 0 by the matching
     * restart.
     */
    private int configChangeCount = 0;

    /**
     * Set when the app went to the background, so onActivityResumed can report one return to the
     * foreground.
     */
    private boolean pendingResume = false;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: a rotation stops the activity with changing configurations (this count goes to
        // -1), then restarts it here (back to 0), leaving startedCount unchanged.
        if (configChangeCount < 0) {
            configChangeCount++;

        } else {
            startedCount++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (pendingResume) {
            pendingResume = false;
            onForeground();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            configChangeCount--;
        } else {
            // Pressing home with one activity drops startedCount from 1 to 0, which triggers
            // onBackground; the next start and resume then trigger onForeground.
            if (--startedCount <= 0) {
                pendingResume = true;
                onBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public abstract void onForeground();

    public abstract void onBackground();
}
