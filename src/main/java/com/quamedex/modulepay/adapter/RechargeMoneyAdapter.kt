/*
 * Shows recharge amounts from RechargeMoneyItemVO, formatting pay_money as an amount span and
 * swapping the background image and text colour by the item's select flag. The adapter only reads
 * select, so whoever changes it must also trigger a rebind.
 */
package com.quamedex.modulepay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.modulepay.R
import com.quamedex.modulepay.vo.RechargeMoneyItemVO

/**
 * @desc 金额适配器
 */
class RechargeMoneyAdapter :
    BaseQuickAdapter<RechargeMoneyItemVO, BaseViewHolder>(
        R.layout.pay_rv_item_recharge_money,
        emptyList<RechargeMoneyItemVO>().toMutableList()
    ) {
    override fun convert(helper: BaseViewHolder, item: RechargeMoneyItemVO) {
        val spanBuilder =
            AmountSpanFormatter.INSTANCE.createSpanUtils(item.pay_money.toDouble(), -1, -1, 14, false, false).setFontSize(14, true)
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
}
