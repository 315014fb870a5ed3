/*
 * Binds money-flow rows. fundsFrom chooses the type label and the amount colour, PriceFormatter
 * supplies the currency symbol that prefixes both the amount and the balance, and the record's
 * time string is shown as it arrives. Each row reads only its own MoneyFlow, so rows can be bound
 * in any order.
 */
package com.quamedex.moduleuser.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.utils.PriceFormatter
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.MoneyFlow
import adaptermodule.AdapterModuleProvider

class RentMoneyListAdapter : BaseQuickAdapter<MoneyFlow, BaseViewHolder>(R.layout.user_item_money_detail), AdapterModuleProvider {
    private val flowTypeLabels: MutableMap<Any, Any> = mutableMapOf()

    override fun convert(holder: BaseViewHolder, item: MoneyFlow) {
        // fundsFrom picks the label and amount color. Rent (1101) and payment settlement (3002)
        // use color_df_text, while income (1201) and refunded withdrawals (2002) use color_ff8230.
        // Other codes clear the label and use color_df_text.
        when (item.fundsFrom) {
            1101 -> {
                //租金
                holder.getView<TextView>(R.id.moneyType)
                    .text = context.getText(R.string.payment_rent)
                holder.getView<TextView>(R.id.money).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_df_text
                    )
                )
            }

            1201 -> {
                //收益
                holder.getView<TextView>(R.id.moneyType)
                    .text = context.getText(R.string.income_settle)
                holder.getView<TextView>(R.id.money).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_ff8230
                    )
                )
            }

            2002 -> {
                //提现失败退回
                holder.getView<TextView>(R.id.moneyType)
                    .text = context.getText(R.string.income_withdraw_failed)
                holder.getView<TextView>(R.id.money).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_ff8230
                    )
                )
            }

            3002 -> {
                //支付结算
                holder.getView<TextView>(R.id.moneyType)
                    .text = context.getText(R.string.payment_settle)
                holder.getView<TextView>(R.id.money).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_df_text
                    )
                )
            }

            else -> {
                // Unknown codes clear the label, so a recycled row does not keep the label of the
                // record it showed before.
                holder.getView<TextView>(R.id.moneyType).text = ""
                holder.getView<TextView>(R.id.money).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_df_text
                    )
                )
            }

        }

        // The symbol is fetched on every bind, so a change in PriceFormatter shows up on the next
        // rebind.
        val unit = PriceFormatter.getCurrencySymbol()
        val moneyView = holder.getView<TextView>(R.id.money)
        // The amount is the symbol followed by the value's toString, with no grouping or rounding
        // applied here; for example, "$" and a Double 12.5 give "$12.5".
        moneyView.text = String.format("%s%s", unit, item.jkxMoney.toString())
        // The balance line joins the balance label, the symbol and jkxUsermoney with no
        // separators, so any spacing must come from the string resource.
        val balance =
            String.format("%s%s%s", context.resources.getString(R.string.balance), unit, item.jkxUsermoney.toString())
        holder.getView<TextView>(R.id.balance).text = balance
        // jkxTjtimer is shown as it arrives, with no parsing or formatting.
        holder.getView<TextView>(R.id.date).text = item.jkxTjtimer
    }
}
