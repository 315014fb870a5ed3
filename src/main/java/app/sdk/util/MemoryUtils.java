package app.sdk.util;

import android.app.ActivityManager;
import android.content.Context;

public abstract class MemoryUtils {

    /**
     * Reports the system low-memory flag. A failure to query it counts as not low.
     */
    public static boolean isLowMemory(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo.lowMemory;
        } catch (Exception e) {
            return false;
        }
    }
}
