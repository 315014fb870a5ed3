// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

/** Events of an AdLoader's requests; override the ones of interest. */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
