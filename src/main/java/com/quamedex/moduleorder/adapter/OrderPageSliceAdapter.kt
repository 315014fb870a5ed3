package com.quamedex.moduleorder.adapter

import adaptermodule.AdapterModuleProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.OrderListItem
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.moduleorder.R

/**
 * 订单中心的租号订单列表。投诉、评论、再来一单按钮由页面通过 child click 处理
 */
class OrderPageSliceAdapter :
    BaseQuickAdapter<OrderListItem, BaseViewHolder>(R.layout.order_item_rent_order),
    AdapterModuleProvider {

    init {
        addChildClickViewIds(R.id.tv_order_complaint, R.id.tv_rent_again, R.id.tv_order_comment)
    }

    override fun convert(holder: BaseViewHolder, item: OrderListItem) {
        holder.getView<TextView>(R.id.orderNum).text = String.format(
            "%s: %s",
            context.getString(R.string.order_number),
            item.orderId
        )
        // 0 进行中，1 投诉中，2 已完成，3 已取消；其他状态不显示文字
        holder.getView<TextView>(R.id.orderStatus).text = when (item.orderStatus) {
            0 -> context.getString(R.string.processing)
            1 -> context.getString(R.string.complaining)
            2 -> context.getString(R.string.have_finished)
            3 -> context.getString(R.string.cancel_order)
            else -> ""
        }
        holder.getView<ImageView>(R.id.gameIcon).loadImage(
            context,
            item.logoUrl,
            8,
            R.color.color_df_transparent,
            R.color.color_df_transparent
        )
        holder.getView<TextView>(R.id.gameName).text =
            listOf(item.gameName.orEmpty(), item.firstGameZoneName).filter { it.isNotEmpty() }
                .joinToString(" | ")
        holder.getView<TextView>(R.id.accountTitle).text = item.accountTitle
        holder.getView<TextView>(R.id.orderDate).text = String.format(
            "%s: %d(h)  %s",
            context.getString(R.string.rent_time),
            item.hours,
            DateTimeUtils.formatDateTime(item.createTime, context)
        )
        holder.getView<TextView>(R.id.orderMoney).text =
            SpanUtils().append(context.getString(R.string.order_money)).append(": ")
                .append(AmountSpanFormatter.INSTANCE.createSpanUtils(item.paidMoney, -1, -1, 12, true, false).create())
                .create()
        // 进行中的订单可以投诉；已完成的可以评论；已完成和已取消的可以再来一单
        holder.getView<TextView>(R.id.tv_order_complaint).isVisible = item.orderStatus == 0
        holder.getView<TextView>(R.id.tv_order_comment).isVisible = item.orderStatus == 2
        holder.getView<TextView>(R.id.tv_rent_again).isVisible = item.orderStatus == 2 || item.orderStatus == 3
    }
}
