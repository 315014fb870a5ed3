// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

/** Why an ad request failed. */
public final class LoadAdError extends AdError {
    /** The SDK's code for a request that got no ad (AdRequest.ERROR_CODE_NO_FILL). */
    private static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The failure every request gets here: there is no ad network to fill it. */
    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
