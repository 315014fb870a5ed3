/*
 * Binds one sell-account order per row. Each row shows the order number, a status label taken from
 * a table filled at construction, and a status colour. A detail button appears only for status 0.
 * The row also shows the rounded game icon, title, game and zone names, login icon, creation time
 * and paid amount. Each view the adapter touches is set on every bind, in both branches, because
 * rows are reused by the list.
 */
package com.quamedex.moduleuser.ui.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.OrderListItem
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.normalizeUrl
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.moduleuser.R
import router.RouterHelper
import adaptermodule.AdapterModuleProvider
import draratia.ResourceUtils
import app.login.LoginIconMapper

/**
 * @desc 卖号-订单
 */
class SellAccountOrderListAdapter :
    BaseQuickAdapter<OrderListItem, BaseViewHolder>(R.layout.user_item_sell_account),
    AdapterModuleProvider {
    /**
     * Maps status code to label and is filled for codes 0 to 3 only, so any other orderSaleStatus
     * finds no entry and the status text is set to null.
     */
    private val statusTexts: MutableMap<Int, String> = mutableMapOf()

    /**
     * Null until the first bind, then holds the status view's colour list from the layout, used to
     * undo the highlight on reused rows.
     */
    private var defaultStatusColors: ColorStateList? = null

    /**
     * Labels are read once from the context DFContextHolder holds at construction, not on each
     * bind.
     */
    init {
        statusTexts[0] = DFContextHolder.getCurrentContext().getString(R.string.str_order_paid)
        statusTexts[1] = DFContextHolder.getCurrentContext().getString(R.string.complaining)
        statusTexts[2] = DFContextHolder.getCurrentContext().getString(R.string.have_finished) //订单已完成
        statusTexts[3] = DFContextHolder.getCurrentContext().getString(R.string.cancel_order)//已取消

    }

    override fun convert(holder: BaseViewHolder, item: OrderListItem) {

        holder.getView<TextView>(R.id.orderNum).text =
            String.format("%s: %s", context.resources.getString(R.string.order_number), item.orderSaleId)
        holder.getView<TextView>(R.id.orderStatus).text = statusTexts[item.orderSaleStatus]
        // Must run before the highlight below; reading after setTextColor on the first row would
        // store the highlight instead of the layout colour.
        if (defaultStatusColors == null) {
            defaultStatusColors = holder.getView<TextView>(R.id.orderStatus).textColors
        }
        // Paid (0) and complaining (1) orders get the highlight colour. Other statuses use
        // the layout's default colour.
        if (item.orderSaleStatus == 0 || item.orderSaleStatus == 1) {
            holder.getView<TextView>(R.id.orderStatus)
                .setTextColor(context.resources.getColor(R.color.color_fe3f6d))
        } else {
            // Non-null here because the check above filled it on this or an earlier bind.
            holder.getView<TextView>(R.id.orderStatus).setTextColor(defaultStatusColors!!)
        }

        if (item.orderSaleStatus == 0) {
            holder.getView<TextView>(R.id.btnContactBD).visibility = View.VISIBLE
            // The listener is replaced on each bind so a reused button opens the current row's
            // order, passing the order id as a string and accountSeatId as goodsId.
            holder.getView<TextView>(R.id.btnContactBD).setOnClickListener { view ->
                RouterHelper.getInstance().build("/order/sale_detail")
                    .withString("id", item.orderSaleId.toString())
                    .withString("goodsId", item.accountSeatId).navigation()
            }
        } else {
            holder.getView<TextView>(R.id.btnContactBD).visibility = View.GONE
        }
        // The corner radius is 8 dp converted to pixels for this context.
        val requestOptions = RequestOptions.bitmapTransform(
            RoundedCorners(
                ResourceUtils.dpToPx(
                    context,
                    8
                        .toFloat()
                )
            )
        )
        ImageLoader.loadRounded(
            holder.getView<ImageView>(R.id.gameIcon),
            item.logoUrl.normalizeUrl(),
            requestOptions
        )
        holder.getView<TextView>(R.id.gameDesc).text = item.accountTitle
        holder.getView<TextView>(R.id.gameName).text = String.format("%s  |", item.gameName)
        // The zone name selects the login icon. When no icon maps to it, the image view is
        // cleared.
        LoginIconMapper.instance.getLoginIcon(item.firstGameZoneName)?.let {
            holder.getView<ImageView>(R.id.loginIcon).setImageResource(it)
        } ?: holder.getView<ImageView>(R.id.loginIcon).setImageDrawable(null)
        holder.getView<TextView>(R.id.loginName).text = item.firstGameZoneName
        holder.getView<TextView>(R.id.rentDate).text =
            DateTimeUtils.formatDateTime(item.createTime, context)
        // The amount span is built first so it can follow the translated label and a colon.
        val paidMoney = AmountSpanFormatter.format(item.paidMoney, R.color.color_df_text, true).create()
        com.ccj.client.android.analytics.e.c("AAAAAA999999", "paidMoney=${item.paidMoney} " + paidMoney)
        holder.getView<TextView>(R.id.orderMoney).text =
            SpanUtils().append(context.resources.getString(R.string.order_money)).append(": ").append(paidMoney).create()
    }

}
