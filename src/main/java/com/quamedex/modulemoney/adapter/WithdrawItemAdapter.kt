package com.quamedex.modulemoney.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulemoney.R
import com.quamedex.modulemoney.bean.WithdrawItemModel
import moneyformat.formatMoney

/**
 * 可提现金额的格子。超过余额 [totalMoney] 的金额半透明，页面据 alpha 不让选；选中的格子为选中样式
 */
class WithdrawItemAdapter(private val totalMoney: Float, items: MutableList<WithdrawItemModel>) :
    BaseQuickAdapter<WithdrawItemModel, BaseViewHolder>(R.layout.money_rv_item_withdraw_amount, items) {

    override fun convert(holder: BaseViewHolder, item: WithdrawItemModel) {
        holder.setText(
            R.id.text_withdraw_amount,
            context.getString(R.string.make_money_dialog_gold_content_gold_unit) + item.itemValue.formatMoney()
        )
        holder.itemView.alpha = if (item.itemValue <= totalMoney) 1F else 0.5F
        holder.itemView.isSelected = item.isSelect
    }
}
