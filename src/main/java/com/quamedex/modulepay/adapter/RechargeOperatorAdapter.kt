/*
 * Lists phone-card operators from OperatorInfoVO, choosing a logo by the exact uiName and showing
 * the name beside it. A selected item gets a visible flag and a highlight text colour. selectItem
 * makes the choice exclusive and redraws all rows.
 */
package com.quamedex.modulepay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulepay.R
import com.quamedex.modulepay.vo.OperatorInfoVO

/**
 * @desc 手机卡选运营商
 */
class RechargeOperatorAdapter :
    BaseQuickAdapter<OperatorInfoVO, BaseViewHolder>(
        R.layout.item_recharge_operator_view,
        emptyList<OperatorInfoVO>().toMutableList()
    ) {
    override fun convert(helper: BaseViewHolder, item: OperatorInfoVO) {
        // Names must match exactly, including case and spacing, as in "Vietnam mobile" and
        // lowercase "zing". A value such as "VIETTEL" falls to the else branch.
        when (item.uiName) {
            "Vinaphone" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.icon_vinaphone)
            }

            "Mobifone" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.icon_mobifone)
            }

            "Vietnam mobile" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.icon_vietnam_mobile)
            }

            "zing" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.icon_zing)
            }
            "Viettel" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.icon_viettel)
            }
            else -> {
                // Clears the logo so a recycled row does not keep another operator's image.
                helper.setImageDrawable(R.id.iv_way, null)
            }
        }
        helper.setText(R.id.tv_name, item.uiName)
        // The flag is hidden for unselected items and shown for the selected one.
        helper.setGone(R.id.iv_flag, if (item.isSelect) false else true)
        helper.setTextColor(
            R.id.tv_name,
            if (item.isSelect) context.resources.getColor(R.color.color_FE3364) else context.resources.getColor(
                R.color.color_a1a0ab
            )
        )

    }

    fun selectItem(position: Int) {
        for (i in 0 until data.size) {
            data[i].isSelect = i == position
        }
        notifyDataSetChanged()
    }

}
