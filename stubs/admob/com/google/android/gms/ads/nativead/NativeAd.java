// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves.
package com.google.android.gms.ads.nativead;

/**
 * A loaded native ad. No native ad is ever loaded here (every request ends in no fill), so no
 * instance of this class exists.
 */
public abstract class NativeAd {

    /** Releases the ad; it must not be shown afterwards. */
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
