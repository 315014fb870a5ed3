package com.quamedex.modulerent.ui.homepage

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.utils.PriceFormatter
import com.quamedex.modulerent.R

/**
 * 首页热门游戏页的账号行：封面、标题、区服与段位、价格（出租按小时）与「租」按钮
 */
class HotGameAccountAdapter : BaseQuickAdapter<Result, BaseViewHolder>(R.layout.rent_item_home_hot_game_account) {

    init {
        addChildClickViewIds(R.id.tvRentNow)
    }

    override fun convert(holder: BaseViewHolder, item: Result) {
        holder.getView<ImageView>(R.id.ivAccountCover)
            .loadImage(context, item.coverImgUrls?.firstOrNull() ?: item.bannerImgUrls?.firstOrNull(), 6)
        holder.setText(R.id.tvAccountTitle, item.accountTitle ?: "")
        holder.setText(
            R.id.tvAccountZone,
            listOf(item.firstGameZoneName, item.secondGameZoneName, item.accountRank)
                .filter { it.isNotEmpty() }.joinToString(" · ")
        )
        val price = PriceFormatter.getCurrencySymbol() + " " + PriceFormatter.formatPrice(item.rentMoney, 2)
        holder.setText(
            R.id.tvAccountPrice,
            if (item.tradeType == 1) price else price + context.getString(R.string.str_home_per_hour)
        )
    }
}
