/*
 * Binds RechargePayWayVO rows by mapping subPayCode to an icon and label, and shows a check flag
 * on the selected row. Only four codes are recognised, so any other code yields a blank row.
 * Callers set the selection state on the items, since this adapter has no method that changes it.
 */
package com.quamedex.modulepay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulepay.R
import com.quamedex.modulepay.vo.RechargePayWayVO

/**
 * @desc 充值方式
 */
class RechargeWayAdapter : BaseQuickAdapter<RechargePayWayVO, BaseViewHolder>(
    R.layout.pay_rv_item_recharge_way,
    emptyList<RechargePayWayVO>().toMutableList()
) {
    override fun convert(helper: BaseViewHolder, item: RechargePayWayVO) {
        when (item.subPayCode) {
            "zalo_wallet" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.pay_ic_recharge_zalo)
                    .setText(R.id.tv_name, R.string.str_recharge_way_zalo)
            }

            "appota_card" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.pay_ic_recharge_appota_card)
                    .setText(R.id.tv_name, R.string.str_recharge_way_appota_card)
            }

            "momo_wallet" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.pay_ic_recharge_momo)
                    .setText(R.id.tv_name, R.string.str_recharge_way_momo)
            }
            "PhoneCard" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.pay_icon_recharge_phone_card)
                    .setText(R.id.tv_name, R.string.phone_card)
            }

            else -> {
                // Both views are reset because recycled holders would otherwise keep the previous
                // row's icon and name.
                helper.setImageDrawable(R.id.iv_way, null)
                    .setText(R.id.tv_name, "")
            }
        }
        if (item.select) {
            // The visible flag marks the selected method.
            helper.setGone(R.id.iv_flag, false)
        } else {
            helper.setGone(R.id.iv_flag, true)
        }
    }
}
