// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry here serves.
package com.unity3d.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point of the SDK. This stand-in has no ad network behind it: initialization completes at
 * once, and every ad load ends in a no-fill failure.
 */
public final class UnityAds {

    private UnityAds() {
    }

    /** Reports completion on the main thread, after this call returns. */
    public static void initialize(Context context, String gameId, boolean testMode,
            IUnityAdsInitializationListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }
}
