package com.quamedex.modulehome.ui.rp

import android.graphics.Bitmap
import com.airbnb.lottie.LottieComposition

/**
 * 每日广告弹窗要展示的素材，加载完成后放在这里，弹窗关闭时清空
 */
object DailyAdsHolder {

    var ads: DailyAds? = null

    /**
     * A still image or a Lottie animation; the dialog prefers the image when both are set.
     */
    class DailyAds(
        val adsResource: Bitmap? = null,
        val adsLottieResource: LottieComposition? = null
    )
}
