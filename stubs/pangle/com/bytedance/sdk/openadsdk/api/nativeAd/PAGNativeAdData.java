// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which no registry here serves.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

/** The content of a native ad, for the app to lay out. */
public interface PAGNativeAdData {
    String getTitle();

    String getDescription();

    String getButtonText();

    PAGImageItem getIcon();

    PAGNativeMediaType getMediaType();

    /** The ad network's logo; an ImageView for image ads. */
    View getAdLogoView();

    /** The view that plays a video ad. */
    View getMediaView();

    enum PAGNativeMediaType {
        PAGNativeMediaTypeImage,
        PAGNativeMediaTypeVideo
    }
}
