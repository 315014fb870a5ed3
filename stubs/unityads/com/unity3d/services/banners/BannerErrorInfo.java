// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry here serves.
package com.unity3d.services.banners;

/** Why a banner failed to load. */
public final class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
