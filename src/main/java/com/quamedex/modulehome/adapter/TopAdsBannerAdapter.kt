package com.quamedex.modulehome.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.quamedex.entity.BannerItem
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.modulehome.R
import com.youth.banner.adapter.BannerAdapter

/**
 * 首页顶部轮播：服务端 banner 显示图片；插在前面的原生广告项（anchorType 3 Pangle、5 AdMob）
 * 放进广告容器。点击交给 [setOnBannerClickListener] 设置的处理
 */
class TopAdsBannerAdapter(
    private val context: Context,
    data: MutableList<BannerItem>
) : BannerAdapter<BannerItem, RecyclerView.ViewHolder>(data) {

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_AD = 1
    }

    private class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    private class AdHolder(val container: FrameLayout, val title: TextView) : RecyclerView.ViewHolder(container)

    fun setOnBannerClickListener(listener: (BannerItem) -> Unit) {
        setOnBannerListener { item, _ -> listener(item) }
    }

    override fun getItemViewType(position: Int): Int =
        if (isAd(getRealData(position))) TYPE_AD else TYPE_IMAGE

    private fun isAd(item: BannerItem): Boolean = item.anchorType == 3 || item.anchorType == 5

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 轮播要求每页铺满
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (viewType == TYPE_AD) {
            val container = FrameLayout(parent.context)
            container.layoutParams = params
            val title = TextView(parent.context)
            container.addView(
                title,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START
                )
            )
            return AdHolder(container, title)
        }
        val image = ImageView(parent.context)
        image.layoutParams = params
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(image)
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, data: BannerItem, position: Int, size: Int) {
        when (holder) {
            is ImageHolder -> holder.image.loadImage(context, data.imgUrl, 8, R.drawable.image_place_holder)
            is AdHolder -> bindAd(holder, data)
        }
    }

    /**
     * Pangle 广告：标题与素材视图放进容器并交给 SDK 处理点击与曝光。
     * AdMob 原生广告要放进 NativeAdView 才能展示，这里只保留一个空位
     */
    private fun bindAd(holder: AdHolder, data: BannerItem) {
        val pangle = data.pangleNativeAd ?: return
        val adData = pangle.nativeAdData
        holder.title.text = adData.title
        // 复用的容器先去掉上一条广告的素材视图，标题保留在最上层
        for (i in holder.container.childCount - 1 downTo 0) {
            val child = holder.container.getChildAt(i)
            if (child !== holder.title) holder.container.removeView(child)
        }
        adData.mediaView?.let { media ->
            (media.parent as? ViewGroup)?.removeView(media)
            holder.container.addView(media, 0, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
        pangle.registerViewForInteraction(
            holder.container, listOf<View>(holder.container), listOf<View>(), null,
            object : PAGNativeAdInteractionListener {
                override fun onAdShowed() {}

                override fun onAdClicked() {}

                override fun onAdDismissed() {}
            }
        )
    }
}
