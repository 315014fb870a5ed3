package com.quamedex.modulehome.ui.treasure.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulehome.R

/**
 * 抽奖码网格，每格一个码
 */
class LotteryCodeAdapter(codes: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.home_item_lottery_code, codes.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_lottery_code, item)
    }
}
