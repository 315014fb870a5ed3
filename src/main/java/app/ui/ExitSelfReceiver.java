/*
 * Lets an activity finish itself when a local in-process broadcast with the EXIT_SELF action
 * arrives. register and unregister add and remove the receiver through LocalBroadcastManager. An
 * atomic flag pairs the two calls, so repeating either one does nothing.
 */
package app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.sdk.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExitSelfReceiver {
    /**
     * Held weakly so this helper does not keep a finished activity in memory.
     */
    private WeakReference activityRef;
    private AtomicBoolean registered = new AtomicBoolean(false);
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Finishes the activity only when the action matches and the activity is still
            // reachable.
            if ("com.talnero.ift.action.EXIT_SELF".equals(intent.getAction()) && WeakRefUtils.isAlive(ExitSelfReceiver.this.activityRef)) {
                ((Activity) ExitSelfReceiver.this.activityRef.get()).finish();
            }
        }
    };

    public ExitSelfReceiver(Activity activity) {
        this.activityRef = new WeakReference(activity);
    }

    public void register() {
        // compareAndSet lets only the first of several repeated or concurrent calls register;
        // another registration needs an unregister first.
        if (this.registered.compareAndSet(false, true) && WeakRefUtils.isAlive(this.activityRef)) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.talnero.ift.action.EXIT_SELF");
                LocalBroadcastManager.getInstance((Context) this.activityRef.get()).registerReceiver(this.exitReceiver, intentFilter);
            } catch (Exception e) {
            }
        }
    }

    public void unregister() {
        if (this.registered.compareAndSet(true, false) && WeakRefUtils.isAlive(this.activityRef)) {
            try {
                LocalBroadcastManager.getInstance((Context) this.activityRef.get()).unregisterReceiver(this.exitReceiver);
            } catch (Exception e) {
            }
        }
    }
}
