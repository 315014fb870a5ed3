package com.quamedex.modulemoney.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.money.UserAmountListItem
import com.quamedex.entity.money.format
import com.quamedex.modulemoney.R

/**
 * 新人提现奖励：每一天可提现的金额；status 为 1 的一天已领取，整格变为选中样式
 */
class MakeMoneyNewPersonAdapter(items: MutableList<UserAmountListItem>) :
    BaseQuickAdapter<UserAmountListItem, BaseViewHolder>(R.layout.money_rv_item_new_person_amount, items) {

    override fun convert(holder: BaseViewHolder, item: UserAmountListItem) {
        holder.setText(R.id.text_amount, item.amount.format(context.getString(R.string.make_money_dialog_gold_content_gold_unit)))
            .setText(R.id.text_day, context.getString(R.string.money_new_person_day, item.day))
        holder.itemView.isSelected = item.status == 1
    }
}
