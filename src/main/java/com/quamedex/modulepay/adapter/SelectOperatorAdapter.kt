/*
 * Shows operator names as selectable chips, switching the background image and text colour on each
 * item's isSelect flag. selectItem keeps a single operator selected and refreshes every row so the
 * old highlight is cleared.
 */
package com.quamedex.modulepay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulepay.R
import com.quamedex.modulepay.vo.OperatorInfoVO

//选择运营商适配器
class SelectOperatorAdapter :
    BaseQuickAdapter<OperatorInfoVO, BaseViewHolder>(
        R.layout.pay_rv_item_select_operator,
        emptyList<OperatorInfoVO>().toMutableList()
    ) {
    override fun convert(holder: BaseViewHolder, item: OperatorInfoVO) {
        holder.setText(R.id.tvOperatorName, item.uiName)
        if (item.isSelect) {
            holder.setBackgroundResource(
                R.id.ll_bg,
                R.drawable.img_recharge_operator_item_select_bg
            )
            holder.setTextColorRes(R.id.tvOperatorName, R.color.color_df_white)
        } else {
            holder.setBackgroundResource(
                R.id.ll_bg,
                R.drawable.img_recharge_operator_item_normal_bg
            )
            holder.setTextColorRes(R.id.tvOperatorName, R.color.color_df_text)

        }
    }

    /**
     * The item at position becomes selected and all others are cleared. An out-of-range position
     * clears them all.
     */
    fun selectItem(position: Int) {
        for (i in 0 until data.size) {
            data[i].isSelect = i == position
        }
        notifyDataSetChanged()
    }

}
