// Stand-in for the IronSource mediation SDK inside Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk), which no registry here serves.
package com.ironsource.mediationsdk.integration;

import android.content.Context;
import android.util.Log;

/** Checks the ad network adapters built into the app. */
public final class IntegrationHelper {

    private IntegrationHelper() {
    }

    /** Logs the result: this build carries no ad network adapters. */
    public static void validateIntegration(Context context) {
        Log.i("IntegrationHelper", "LevelPlay integration: no ad network adapters in this build; no ads will be served.");
    }
}
