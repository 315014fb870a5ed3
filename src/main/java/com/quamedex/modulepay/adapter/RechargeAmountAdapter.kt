/*
 * Binds OperatorInfoVO entries as amount cards in a single-choice list: uiName is rendered as a
 * formatted amount, and each item's isSelect flag picks between a pink-tinted rounded border and a
 * plain white one. Selection changes only through selectItem, which rewrites every flag and
 * rebinds all rows.
 */
package com.quamedex.modulepay.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.modulepay.R
import com.quamedex.modulepay.vo.OperatorInfoVO
import drawables.DrawableFactory

/**
 * @desc 金额适配器
 */
class RechargeAmountAdapter :
    BaseQuickAdapter<OperatorInfoVO, BaseViewHolder>(
        R.layout.pay_rv_item_recharge_money,
        emptyList<OperatorInfoVO>().toMutableList()
    ) {
    override fun convert(helper: BaseViewHolder, item: OperatorInfoVO) {
        val layout = helper.getView<LinearLayout>(R.id.ll_bg)
        val spanBuilder =
            AmountSpanFormatter.INSTANCE.createSpanUtils(item.uiName.toDouble(), -1, -1, 12, false, false)
                .create()
        helper.setText(R.id.tv_money, spanBuilder)
        if (item.isSelect) {
            layout.background = DrawableFactory.roundedStrokeDrawable(
                context,
                R.dimen.dp8,
                R.color.color_FFF5F7,
                R.color.color_fe3f6d,
                R.dimen.dp1
            )
            helper.setTextColorRes(R.id.tv_money, R.color.color_fe3f6d)
        } else {
            layout.background = DrawableFactory.roundedStrokeDrawable(
                context,
                R.dimen.dp8,
                R.color.color_df_white,
                R.color.color_d4d5db,
                R.dimen.dp1
            )
            helper.setTextColorRes(R.id.tv_money, R.color.FF86868F)
        }
    }

    /**
     * Marks exactly the row at position as selected and clears all others. A position outside 0
     * until size leaves every row unselected.
     */
    fun selectItem(position: Int) {
        for (i in 0 until data.size) {
            data[i].isSelect = i == position
        }
        notifyDataSetChanged()
    }
}
