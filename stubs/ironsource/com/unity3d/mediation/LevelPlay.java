// Stand-in for the Unity LevelPlay mediation SDK (com.unity3d.ads-mediation:mediation-sdk), which no registry here serves.
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point of the mediation SDK. This stand-in has no ad network behind it: init succeeds at
 * once (with Ad Quality off), and no ad ever becomes available.
 */
public final class LevelPlay {

    private LevelPlay() {
    }

    /** Reports onInitSuccess on the main thread, after this call returns. */
    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        new Handler(Looper.getMainLooper())
                .post(() -> listener.onInitSuccess(new LevelPlayConfiguration(false)));
    }

    public enum AdFormat {
        INTERSTITIAL,
        REWARDED
    }
}
