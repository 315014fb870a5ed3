package com.quamedex.modulerent.adapter

import adaptermodule.AdapterModuleProvider
import app.rent.provider.AccountRentItemProvider
import app.rent.provider.AccountRentRecommendProvider
import app.rent.provider.AdmobNativeProvider
import app.rent.provider.AdsNativeTypeProvider
import app.rent.provider.RentAccountItemProvider
import app.rent.provider.RentRecommendProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.quamedex.entity.Result
import com.quamedex.entity.is6Pic
import com.quamedex.entity.isRecommendOther
import com.quamedex.entity.isRecommendValor

/**
 * 租号列表的账号卡片：三图、六图，首条的推荐卡片，以及列表中的原生广告（Pangle、AdMob）
 */
open class RentGameAccountStaggerComposingAdapter : BaseProviderMultiAdapter<Result>(), AdapterModuleProvider {

    init {
        addItemProvider(RentAccountItemProvider())
        addItemProvider(AccountRentItemProvider())
        addItemProvider(RentRecommendProvider())
        addItemProvider(AccountRentRecommendProvider())
        addItemProvider(AdsNativeTypeProvider())
        addItemProvider(AdmobNativeProvider())
    }

    /**
     * Each value is the itemViewType of one provider registered in init.
     */
    override fun getItemType(data: List<Result>, position: Int): Int {
        val item = data[position]
        return when {
            item.adData != null -> 10
            item.ad != null -> 12
            item.isRecommendValor() -> 3
            isRecommendOther(item) -> 4
            item.is6Pic() -> 2
            else -> 1
        }
    }
}
