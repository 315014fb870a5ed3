// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves.
package com.google.android.gms.ads.initialization;

/** Outcome of MobileAds.initialize; there are no mediation adapters to report on here. */
public final class InitializationStatus {
}
