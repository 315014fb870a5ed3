/*
 * Binds payment-method rows. Each item's subPayCode is matched against a fixed set of codes to
 * choose an icon and a label string, and the select flag shows or hides a check mark. selectItem
 * keeps at most one item selected and redraws the whole list, so the item flags and the visible
 * marks stay in step.
 */
package com.quamedex.modulepay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.RechargeMethodItem
import com.quamedex.modulepay.R

/**
 * @desc 充值方式
 */
class RechargeMethodAdapter :
    BaseQuickAdapter<RechargeMethodItem, BaseViewHolder>(
        R.layout.pay_rv_item_recharge_way,
        emptyList<RechargeMethodItem>().toMutableList()
    ) {
    override fun convert(helper: BaseViewHolder, item: RechargeMethodItem) {
        // Matching is exact and case-sensitive. "momo_wallet" and "MOMO_VIETQR" are separate
        // branches that share an icon but differ in label, while "ZALOPAY" reuses the zalo_wallet
        // label with a different icon.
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

            "vnpay" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.vn_pay)
                    .setText(R.id.tv_name, R.string.str_recharge_way_vnpay)
            }
            "MOMO_VIETQR" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.pay_ic_recharge_momo)
                    .setText(R.id.tv_name, R.string.str_recharge_way_momo_PayerMax)
            }
            "ZALOPAY" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.pay_icon_zalo_payermax)
                    .setText(R.id.tv_name, R.string.str_recharge_way_zalo)
            }
            "atm_card" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.pay_ic_recharge_atm_card)
                    .setText(R.id.tv_name, R.string.str_recharge_way_atm_card)
            }
            "Google Pay" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.pay_ic_google_pay)
                    .setText(R.id.tv_name, R.string.str_recharge_way_google_pay)
            }
            "PhoneCard" -> {
                helper.setImageResource(R.id.iv_way, R.drawable.pay_icon_recharge_phone_card)
                    .setText(R.id.tv_name, R.string.phone_card)
            }

            else -> {
                // Unknown codes clear both views because rows are recycled. Without this, a row
                // could keep the icon and name of the item it showed before.
                helper.setImageDrawable(R.id.iv_way, null)
                    .setText(R.id.tv_name, "")
            }
        }
        if (item.select) {
            // setGone(false) makes the flag visible, so only selected rows show it.
            helper.setGone(R.id.iv_flag, false)
        } else {
            helper.setGone(R.id.iv_flag, true)
        }
    }

    /**
     * A position out of range deselects every item. For example, with three items, selectItem(1)
     * leaves only the middle one flagged.
     */
    fun selectItem(position: Int) {
        for (i in 0 until data.size) {
            data[i].select = i == position
        }
        notifyDataSetChanged()
    }

}
