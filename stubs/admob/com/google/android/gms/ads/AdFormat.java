// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED
}
