// Stand-in for the SCAR adapter bundled with Unity Ads (com.unity3d.scar.adapter.common, names as minified), which no registry here serves.
package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

/** Thread helper. */
public final class k_2 {

    private k_2() {
    }

    /** Runs task on the main thread: at once when called there, else posted to it. */
    public static void a(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
