// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which no registry here serves.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A loaded native ad. No ad is ever served here: loadAd always ends in a no-fill error, so no
 * instance of this class exists.
 */
public abstract class PAGNativeAd {
    /** The SDK's code for a request that got no ad. */
    private static final int ERROR_CODE_NO_FILL = 20001;

    /** The listener gets onError (no fill), on the main thread after this call returns. */
    public static void loadAd(String slotId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper())
                .post(() -> listener.onError(ERROR_CODE_NO_FILL, "No ad fill for slot " + slotId));
    }

    public abstract PAGNativeAdData getNativeAdData();

    /**
     * Makes clickViews open the ad, creativeViews start its call to action, and dislikeView close
     * it; listener gets the ad's events.
     */
    public abstract void registerViewForInteraction(ViewGroup container, List<View> clickViews,
            List<View> creativeViews, View dislikeView, PAGNativeAdInteractionListener listener);
}
