// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which no registry here serves.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A loaded rewarded ad. No ad is ever served here: loadAd always ends in a no-fill error, so no
 * instance of this class exists.
 */
public abstract class PAGRewardedAd {
    /** The SDK's code for a request that got no ad. */
    private static final int ERROR_CODE_NO_FILL = 20001;

    /** The listener gets onError (no fill), on the main thread after this call returns. */
    public static void loadAd(String slotId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        new Handler(Looper.getMainLooper())
                .post(() -> listener.onError(ERROR_CODE_NO_FILL, "No ad fill for slot " + slotId));
    }

    public abstract void setAdInteractionListener(PAGRewardedAdInteractionListener listener);

    public abstract void show(Activity activity);
}
