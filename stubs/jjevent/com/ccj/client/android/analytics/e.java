// Stand-in for JJEvent (com.ccj.client.android.analytics), which no registry here serves.
package com.ccj.client.android.analytics;

import android.util.Log;

/** The SDK's logger, under the short name the app calls it by; the app uses it as a general logger. */
public final class e {

    private e() {
    }

    /** Logs at error level. */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Logs at debug level. */
    public static void c(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
