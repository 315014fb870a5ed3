/*
 * Binds each OrderListItem to a user_item_rent_order row showing order number, status label,
 * rounded game icon, account title, game name, login-zone icon and name, rented hours, creation
 * time and paid amount. Status labels are read into statusTexts once at construction, and convert,
 * which BaseQuickAdapter calls for each bound row, only looks them up. Each convert call rewrites
 * every view it touches, including clearing the login icon when there is no match, so a recycled
 * row keeps nothing from its previous item.
 */
package com.quamedex.moduleuser.ui.adapter

import adaptermodule.AdapterModuleProvider
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.OrderListItem
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.moduleuser.R
import draratia.dp2px
import app.login.LoginIconMapper

class RentOrderListAdapter :
    BaseQuickAdapter<OrderListItem, BaseViewHolder>(R.layout.user_item_rent_order),
    AdapterModuleProvider {

    /**
     * Maps orderStatus codes 0 to 3 to labels. They are read once from
     * DFContextHolder.currentContext when the adapter is built, so they keep that context's
     * language.
     */
    private val statusTexts: MutableMap<Int, String> = LinkedHashMap()

    init {
        statusTexts[0] = DFContextHolder.currentContext.getString(R.string.processing)
        statusTexts[1] = DFContextHolder.currentContext.getString(R.string.complaining)
        statusTexts[2] = DFContextHolder.currentContext.getString(R.string.have_finished)
        statusTexts[3] = DFContextHolder.currentContext.getString(R.string.cancel_order)
    }

    override fun convert(holder: BaseViewHolder, item: OrderListItem) {
        val orderNum = holder.getView<TextView>(R.id.orderNum)
        orderNum.text = String.format(
            "%s: %s",
            context.resources.getString(R.string.order_number),
            item.orderId
        )
        val orderStatus = holder.getView<TextView>(R.id.orderStatus)
        // Codes outside 0 to 3 find no label, so the TextView is given null and shows empty text.
        orderStatus.text = statusTexts[item.orderStatus]
        val gameIcon = holder.getView<ImageView>(R.id.gameIcon)
        // The corner radius is dp2px(context, 8f), worked out on each bind from the row's context,
        // and CommonUtils.normalizeUrl prepares logoUrl before ImageLoader loads it.
        var options = RequestOptions.bitmapTransform(RoundedCorners(dp2px(context, 8f)))
        ImageLoader.instance.loadRounded(gameIcon, CommonUtils.normalizeUrl(item.logoUrl), options)
        val gameDesc = holder.getView<TextView>(R.id.gameDesc)
        gameDesc.text = item.accountTitle
        val gameName = holder.getView<TextView>(R.id.gameName)
        // Two spaces and a bar follow the name, so a gameName of X shows as "X  |".
        gameName.text = String.format("%s  |", item.gameName)
        val loginIcon = holder.getView<ImageView>(R.id.loginIcon)

        // The icon is set when the zone name maps to a drawable resource, and cleared otherwise.
        LoginIconMapper.instance.getLoginIcon(item.firstGameZoneName)?.let {
            loginIcon.setImageResource(it)
        } ?: loginIcon.setImageDrawable(null)

        val loginName = holder.getView<TextView>(R.id.loginName)
        loginName.text = item.firstGameZoneName
        val rentTime = holder.getView<TextView>(R.id.rentTime)
        // With hours of 5 this gives the rent_time label followed by ": 5(h)".
        rentTime.text = String.format(
            "%s: %d(h)",
            context.resources.getString(R.string.rent_time),
            item.hours
        )
        val rentDate = holder.getView<TextView>(R.id.rentDate)
        rentDate.text = DateTimeUtils.formatDateTime(item.createTime, context)

        val orderMoney = holder.getView<TextView>(R.id.orderMoney)
        // The amount is formatted by AmountSpanFormatter in color_df_text, then appended after the
        // order_money label and ": ", so the row reads as label, colon, amount in one styled text.
        val builder = AmountSpanFormatter.format(item.paidMoney, R.color.color_df_text, true)
        orderMoney.text =
            SpanUtils().append(context.resources.getString(R.string.order_money)).append(": ")
                .append(builder.create())
                .create()

    }
}
