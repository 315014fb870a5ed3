/*
 * A function object that passes a clicked banner item to HomeTabFragment.dispatchBannerClick,
 * together with the fragment it holds.
 */
package com.quamedex.modulehome.ui

import com.quamedex.entity.BannerItem

private class TopAdsBannerClickFunction(private val receiver: HomeTabFragment) :
    Function1<BannerItem, Unit> {

    override fun invoke(bannerItem: BannerItem) {
        HomeTabFragment.dispatchBannerClick(receiver, bannerItem)
    }

}
