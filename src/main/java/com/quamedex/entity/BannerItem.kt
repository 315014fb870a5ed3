package com.quamedex.entity

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.google.android.gms.ads.nativead.NativeAd

/**
 * A home banner. Server banners fill the text fields; a loaded native ad is inserted as an extra
 * item that has only anchorType (3 = Pangle, 5 = AdMob) and its ad set. contentType 1 means imgUrl
 * points to a Lottie animation.
 */
data class BannerItem(
    val title: String? = "",
    val imgUrl: String? = "",
    val anchorUrl: String? = "",
    val anchorType: Int? = 0,
    val contentType: Int? = 0,
    val advertisementId: String? = "",

    val pangleNativeAd: PAGNativeAd? = null,

    val admobNativeAd: NativeAd? = null
)
