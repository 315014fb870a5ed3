package com.quamedex.modulehome.ui.treasure.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.TreasureOrderInfoBean
import com.quamedex.libcommon.utils.PriceFormatter
import com.quamedex.modulehome.R

/**
 * 夺宝记录列表：商品标题、开奖状态、抽奖码数量、支付金额、中奖码与下单时间
 */
class TreasureRecordAdapter :
    BaseQuickAdapter<TreasureOrderInfoBean, BaseViewHolder>(R.layout.home_item_treasure_record),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: TreasureOrderInfoBean) {
        val status = item.userLotteryStatus ?: 0
        holder.setText(R.id.tv_record_title, item.accountTitle.orEmpty())
            .setText(
                R.id.tv_record_state,
                when (status) {
                    2 -> R.string.str_treasure_state_won
                    1 -> R.string.str_treasure_state_lost
                    else -> R.string.str_treasure_state_waiting
                }
            )
            .setTextColorRes(
                R.id.tv_record_state,
                if (status == 2) R.color.color_df_text_money else R.color.color_767680
            )
            .setText(
                R.id.tv_record_codes,
                context.getString(R.string.str_treasure_record_codes, item.num ?: 0)
            )
            .setText(
                R.id.tv_record_price,
                context.getString(
                    R.string.str_treasure_record_total,
                    PriceFormatter.getCurrencySymbol() + PriceFormatter.formatPrice(item.totalPrice)
                )
            )
            .setText(R.id.tv_record_time, item.createTime.orEmpty())
        // The winning code is known once the treasure is drawn, whether or not this order won.
        val winCode = item.lotteryCode
        holder.setGone(R.id.tv_record_win_code, winCode.isNullOrEmpty())
        if (!winCode.isNullOrEmpty()) {
            holder.setText(
                R.id.tv_record_win_code,
                context.getString(R.string.str_treasure_record_win_code, winCode)
            )
        }
    }
}
