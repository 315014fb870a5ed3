/*
 * Binds each consumption record: the title and formatted creation time, then the changed amount
 * with a sign and colour chosen by fundIo.
 */
package com.quamedex.moduleuser.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.ConsumeDetailItem
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.moduleuser.R

import adaptermodule.AdapterModuleProvider

/**
 * 消费明细列表适配器
 *
 * 展示消费流水的标题、时间、变动金额（收入/支出分别显示不同颜色和符号）
 *
 * 资金变动类型说明：
 * - fundIo == 1：收入，金额前显示 "+"，橙色文字
 * - fundIo == 2：支出，金额前显示 "-"，深色文字
 */
class ConsumerDetailsAdapter : BaseQuickAdapter<ConsumeDetailItem, BaseViewHolder>(R.layout.user_rv_item_consumer_details),
    AdapterModuleProvider {

    override fun convert(holder: BaseViewHolder, item: ConsumeDetailItem) {
        holder.setText(R.id.tv_title, item.descInfo)
            .setText(
                R.id.tv_time,
                DateTimeUtils.formatDateTime(item.createTime, context)
            )

        // 格式化变动金额（不带前缀符号，由类型决定是否显示 +/-）
        val change = AmountSpanFormatter.format(item.changeAmount).create()

        // The amount is formatted without a sign, and the prefix is added here. For example, with
        // fundIo 2 and an amount formatted as 5.00, the row shows -5.00 in the dark text colour.
        // The string template turns the formatted text into a plain String, so the colour comes
        // only from the resource set here.
        if (item.fundIo == 1) {
            // 收入：橙色 + 正号
            holder.setTextColorRes(R.id.tv_balance_change, R.color.color_f78500)
                .setText(R.id.tv_balance_change, "+$change")
        } else if (item.fundIo == 2) {
            // 支出：深色 - 负号
            holder.setTextColorRes(R.id.tv_balance_change, R.color.color_df_text)
                .setText(R.id.tv_balance_change, "-$change")
        }
        // 其他类型不更新金额
    }
}
