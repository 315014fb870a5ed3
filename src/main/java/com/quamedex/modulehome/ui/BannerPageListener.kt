/*
 * Reports tracking for each banner page that becomes visible. Only onPageSelected does work: it
 * sends a visibility event with the banner title, then reports an advertisement conversion for the
 * item shown.
 */
package com.quamedex.modulehome.ui

import android.os.Bundle
import com.quamedex.entity.BannerItem
import com.quamedex.entity.EventCodeEnum
import com.quamedex.libcommon.tracking.EventTracking
import com.youth.banner.listener.OnPageChangeListener

/**
 * Banner页面监听器
 */
class BannerPageListener(
    private val banners: List<BannerItem>,
    private val fragment: HomeTabFragment
) : OnPageChangeListener {

    override fun onPageScrollStateChanged(scrollState: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // This guard skips positions outside the list passed in, for example when that list is
        // empty or shorter than the banner's own data.
        if (banners.isNotEmpty() && position < banners.size) {
            val selectBanner = banners[position]
            // A null title is sent as an empty string in both the map and the bundle.
            val map = mapOf("bannerName" to (selectBanner.title ?: ""))
            val ugData = Bundle()
            ugData.putString("bannerName", selectBanner.title ?: "")
            EventTracking.eventReport("ug_banner_visible", map, ugData)
            val adapter = HomeTabFragment.getBinding(fragment).topBanner.adapter
            if (adapter != null) {
                // 获取当前显示的数据
                val currentData = adapter.getData(position) as BannerItem
                // 广告转换
                fragment.reportGoodsToOrder(
                    currentData.advertisementId,
                    EventCodeEnum.ADVERTISEMENT_BANNER_CONVERSION_PAGE
                )
            }
        }
    }
}
