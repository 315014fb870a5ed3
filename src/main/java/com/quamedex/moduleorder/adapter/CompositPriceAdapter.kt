package com.quamedex.moduleorder.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.PortfolioPrice
import com.quamedex.moduleorder.R
import draratia.ResourceUtils

/**
 * 下单弹窗的价格选项：第 0 项是按小时，其后是组合价（时长与折扣百分比）。选中项用主题色标出
 */
class CompositPriceAdapter : BaseQuickAdapter<PortfolioPrice, BaseViewHolder>(R.layout.order_item_composit_price) {

    fun setSelectedIndex(index: Int) {
        data.forEachIndexed { i, item -> item.select = i == index }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: PortfolioPrice) {
        val hours = item.portfolioPriceTime?.toIntOrNull()
        val text = if (hours == null) item.portfolioPriceTime.orEmpty()
        else context.getString(R.string.str_order_hours, hours) + " " + item.portfolioPriceOff + "%"
        holder.getView<TextView>(R.id.tv_portfolio_price).apply {
            this.text = text
            setBackgroundColor(ResourceUtils.getColor(context, if (item.select) R.color.color_df_theme_primary else R.color.color_df_gray_level5))
            setTextColor(ResourceUtils.getColor(context, if (item.select) R.color.color_df_white else R.color.color_df_text))
        }
    }
}
