// Stand-in for the IronSource mediation SDK inside Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk), which no registry here serves.
package com.ironsource.mediationsdk;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

/**
 * Rewarded video through the mediation SDK. No ad network is behind this stand-in: a rewarded
 * video is never available, and showing one fails.
 */
public final class IronSource {
    /** The SDK's code for a show with no ad loaded (IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW). */
    private static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;

    @Nullable
    private static LevelPlayRewardedVideoListener rewardedVideoListener;

    private IronSource() {
    }

    /** The one listener of rewarded video events; a new one replaces the previous. */
    public static void setLevelPlayRewardedVideoListener(@Nullable LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    /** Reports onAdShowFailed to the listener, on the main thread after this call returns. */
    public static void showRewardedVideo() {
        LevelPlayRewardedVideoListener listener = rewardedVideoListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShowFailed(
                new IronSourceError(ERROR_CODE_NO_ADS_TO_SHOW, "Show Fail - No ads to show"), null));
    }
}
