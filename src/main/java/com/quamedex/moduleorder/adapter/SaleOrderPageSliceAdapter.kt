package com.quamedex.moduleorder.adapter

import adaptermodule.AdapterModuleProvider
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.OrderSaleListItem
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.moduleorder.R

/**
 * 订单中心的购买（出售）订单列表
 */
class SaleOrderPageSliceAdapter :
    BaseQuickAdapter<OrderSaleListItem, BaseViewHolder>(R.layout.order_item_sale_order),
    AdapterModuleProvider {

    override fun convert(holder: BaseViewHolder, item: OrderSaleListItem) {
        holder.getView<TextView>(R.id.orderNum).text = String.format(
            "%s: %s",
            context.getString(R.string.order_number),
            item.orderSaleId
        )
        holder.getView<TextView>(R.id.orderStatus).text = statusText(context, item.orderSaleStatus)
        holder.getView<ImageView>(R.id.gameIcon).loadImage(
            context,
            item.logoUrl,
            8,
            R.color.color_df_transparent,
            R.color.color_df_transparent
        )
        holder.getView<TextView>(R.id.gameName).text =
            listOf(item.gameName, item.firstGameZoneName).filter { it.isNotEmpty() }.joinToString(" | ")
        holder.getView<TextView>(R.id.accountTitle).text = item.accountTitle
        holder.getView<TextView>(R.id.orderDate).text =
            DateTimeUtils.formatDateTime(item.createTime, context)
        holder.getView<TextView>(R.id.orderMoney).text =
            SpanUtils().append(context.getString(R.string.order_money)).append(": ")
                .append(AmountSpanFormatter.INSTANCE.createSpanUtils(item.paidMoney, -1, -1, 12, true, false).create())
                .create()
    }

    companion object {
        /** 状态码见 OrderSaleListItem.orderSaleStatus；未列出的状态不显示文字 */
        fun statusText(context: Context, orderSaleStatus: Int): String = when (orderSaleStatus) {
            -100 -> context.getString(R.string.have_deleted)
            -30 -> context.getString(R.string.str_retreat_order)
            0 -> context.getString(R.string.str_sale_status_confirming)
            1 -> context.getString(R.string.waiting_check)
            2, 3, 4, 7 -> context.getString(R.string.str_sale_status_transferring)
            5 -> context.getString(R.string.str_sale_status_receiving)
            6 -> context.getString(R.string.have_finished)
            else -> ""
        }
    }
}
