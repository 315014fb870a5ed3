package app.sdk.util;

import android.app.ActivityManager;
import android.content.Context;

public abstract class MemoryUtils {

    /**
     * Reports the system low-memory flag. A failure to query it counts as not low.
     */
    public static boolean isLowMemory(Context context) {
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            mActivityManager.getMemoryInfo(mi);
            return mi.lowMemory;
        } catch (Exception e) {
            return false;
        }
    }
}
