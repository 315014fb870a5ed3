/*
 * Renders RechargeAmount presets as amount chips whose background and text colour follow each
 * item's select flag. selectItem keeps at most one chip selected and clearSelection unselects all
 * of them; both rebind the whole list afterwards.
 */
package com.quamedex.modulepay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.RechargeAmount
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.modulepay.R

/**
 * @desc 金额适配器
 */
class RechargePresetAmountAdapter :
    BaseQuickAdapter<RechargeAmount, BaseViewHolder>(
        R.layout.pay_rv_item_recharge_money,
        emptyList<RechargeAmount>().toMutableList()
    ) {
    override fun convert(helper: BaseViewHolder, item: RechargeAmount) {
        val spanBuilder =
            AmountSpanFormatter.INSTANCE.createSpanUtils(item.amount.toDouble(), -1, -1, 14, false, false).setFontSize(14, true)
                .create()
        helper.setText(R.id.tv_money, spanBuilder)
        //根据选择和不选择，设置不同的状态
        if (item.select) {
            helper.setBackgroundResource(R.id.ll_bg, R.drawable.img_recharge_money_item_select_bg)
            helper.setTextColorRes(R.id.tv_money, R.color.color_df_white)
        } else {
            helper.setBackgroundResource(R.id.ll_bg, R.drawable.img_recharge_money_item_normal_bg)
            helper.setTextColorRes(R.id.tv_money, R.color.color_df_text)
        }
    }
    /**
     * Flags only the item at position. For example, selectItem(2) on four items selects the third
     * and clears the rest.
     */
    fun selectItem(position: Int) {
        for (i in 0 until data.size) {
            data[i].select = i == position
        }
        notifyDataSetChanged()
    }

    // 清空所有选择
    fun clearSelection() {
        data.forEach { it.select = false }
        // A full refresh is used because the previously selected row is not tracked.
        notifyDataSetChanged()
    }
}
