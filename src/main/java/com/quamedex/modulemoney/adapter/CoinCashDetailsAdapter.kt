package com.quamedex.modulemoney.adapter

import androidx.annotation.StringRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.money.MyAmountPageResult
import com.quamedex.modulemoney.R

/**
 * 金币 / 现金明细：变更类型、时间、变动值（收入 "+"，支出 "-"），可分页加载
 */
class CoinCashDetailsAdapter :
    BaseQuickAdapter<MyAmountPageResult?, BaseViewHolder>(R.layout.money_rv_item_coin_cash_details), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MyAmountPageResult?) {
        if (item == null) return
        // flowType 2 is income, anything else is counted as spending.
        val sign = if (item.flowType == 2) "+" else "-"
        holder.setText(R.id.text_change_type, changeTypeName(item.changeType))
            .setText(R.id.text_create_time, item.createTime)
            .setText(R.id.text_change_value, sign + item.changeValue.abs().stripTrailingZeros().toPlainString())
            .setTextColorRes(
                R.id.text_change_value,
                if (item.flowType == 2) R.color.color_fe3f6d else R.color.color_df_text
            )
    }

    /**
     * 变更类型的名称：0 租赁，1 资讯，4 转账，5 提现，6 彩蛋打赏，7 签到，8 广告奖励，9 观看其他界面奖励，10 挂件金币购买
     */
    private fun changeTypeName(changeType: Int): String {
        @StringRes val name = when (changeType) {
            0 -> R.string.money_change_type_rent
            1 -> R.string.money_change_type_news
            4 -> R.string.money_change_type_transfer
            5 -> R.string.money_change_type_withdraw
            6 -> R.string.money_change_type_reward
            7 -> R.string.money_change_type_sign_in
            8 -> R.string.money_change_type_ad
            9 -> R.string.money_change_type_view
            10 -> R.string.money_change_type_pendant
            else -> R.string.money_change_type_other
        }
        return context.getString(name)
    }
}
