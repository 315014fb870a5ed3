// Stand-in for the Adjust SDK v5 (com.adjust.sdk:adjust-android), which no registry here serves.
package com.adjust.sdk;

import android.util.Log;

/**
 * Attribution tracking. This build sends nothing to the Adjust backend: initSdk keeps the config
 * and logs that tracking is off; no attribution ever arrives.
 */
public final class Adjust {
    private static AdjustConfig config;

    private Adjust() {
    }

    public static void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i("Adjust", "Adjust is not in this build; nothing is tracked (environment "
                + adjustConfig.environment + ").");
    }
}
