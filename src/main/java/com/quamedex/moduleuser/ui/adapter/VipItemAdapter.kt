/*
 * Binds VIP plan cards. The day count, total price and price per day are built as sized text
 * spans, then the card is styled as selected or unselected from item.isSelect. Both styling
 * methods set the same four things: the card background, the top flag background and the two price
 * colours. So a reused card never keeps the other state's look. The price helpers format through
 * AmountFormatter and use its result only when it contains K. Otherwise they show the integer part
 * of the raw price with the currency symbol.
 */
package com.quamedex.moduleuser.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.UserVipInfoDetail
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.utils.AmountFormatter
import com.quamedex.libcommon.utils.PriceFormatter
import com.quamedex.moduleuser.R
import com.noober.background.drawable.DrawableCreator
import draratia.ResourceUtils
import java.math.BigDecimal

/**
 * @description : VIP-itemAdapter
 */
class VipItemAdapter :
    BaseQuickAdapter<UserVipInfoDetail, BaseViewHolder>(R.layout.item_vip) {
    override fun convert(holder: BaseViewHolder, item: UserVipInfoDetail) {
        val days = buildDaysSpan(item.days)
        holder.getView<TextView>(R.id.text_item_days).text = days.create()

        val priceText = buildPriceSpan(item.price)
        holder.getView<TextView>(R.id.text_item_money).text = priceText.create()

        val dayPriceText = buildDayPriceSpan(item.priceOfDay)
        holder.getView<TextView>(R.id.text_day_money).text = dayPriceText.create()

        // 绘制一个背景
        if (item.isSelect) {
            styleSelectedItem(holder)
        } else {
            styleUnselectedItem(holder)
        }
    }

    /**
     * The unselected look is a grey card with an 11 dp corner radius and a 2 dp grey stroke, plus
     * a solid flag with two corners rounded by 11 dp and two square.
     */
    private fun styleUnselectedItem(holder: BaseViewHolder) {
        holder.itemView.background = DrawableCreator.Builder()
            .setCornersRadius(ResourceUtils.getDimen(context, R.dimen.dp11))
            .setSolidColor(ResourceUtils.getColor(context, R.color.color_f6f7f9))
            .setStrokeColor(ResourceUtils.getColor(context, R.color.color_e6e6e6))
            .setStrokeWidth(ResourceUtils.getDimen(context, R.dimen.dp2))
            .build()

        holder.getView<TextView>(R.id.text_top_flag).background =
            DrawableCreator.Builder().setSolidColor(ResourceUtils.getColor(context, R.color.color_ff8964))
                .setCornersRadius(
                    0f,
                    ResourceUtils.getDimen(context, R.dimen.dp11),
                    ResourceUtils.getDimen(context, R.dimen.dp11),
                    0f,
                ).build()
        holder.getView<TextView>(R.id.text_day_money)
            .setTextColor(ResourceUtils.getColor(context, R.color.color_ff8e8e))
        holder.getView<TextView>(R.id.text_item_money)
            .setTextColor(ResourceUtils.getColor(context, R.color.color_black))
    }

    private fun styleSelectedItem(holder: BaseViewHolder) {
        // The selected look is a gradient border drawable for the card and an angle-0, two-colour
        // gradient flag with the same corner shape as the unselected flag.
        holder.itemView.setBackgroundResource(R.drawable.gradient_border)
        holder.getView<TextView>(R.id.text_top_flag).background =
            DrawableCreator.Builder().setGradientColor(
                ResourceUtils.getColor(context, R.color.color_ff3367),
                ResourceUtils.getColor(context, R.color.color_ff7878)
            )
                .setGradientAngle(0)
                .setCornersRadius(
                    0f,
                    ResourceUtils.getDimen(context, R.dimen.dp11),
                    ResourceUtils.getDimen(context, R.dimen.dp11),
                    0f,
                ).build()
        holder.getView<TextView>(R.id.text_day_money)
            .setTextColor(ResourceUtils.getColor(context, R.color.color_fe9947))
        holder.getView<TextView>(R.id.text_item_money)
            .setTextColor(ResourceUtils.getColor(context, R.color.color_f6194f))
    }

    /**
     * Shows the number, then the days label, such as 30 followed by the localized days word, with
     * a size-13 call after them.
     */
    private fun buildDaysSpan(days: Int): SpanUtils {
        val daysText = SpanUtils()
        daysText.append(days.toString())
        daysText.append(ResourceUtils.getString(context, R.string.vip_item_days))
        daysText.setFontSize(13, true)

        return daysText
    }

    private fun buildPriceSpan(price: Double): SpanUtils {
        // price.toString() keeps the decimal as printed, such as 0.1, instead of the long binary
        // expansion that BigDecimal(0.1) would give.
        val money = AmountFormatter.formatAmount(BigDecimal(price.toString()),context,true)

        // For a result such as 1.5K, the part before the first K is sized 28 and the K 16; this
        // branch adds no currency symbol and no bold.
        if (money.contains("K")) {
            val priceText = SpanUtils()
            priceText.append(money.split("K")[0])
            priceText.setFontSize(28, true)
            priceText.append("K")
            priceText.setFontSize(16, true)
            return priceText
        }

        val priceText = SpanUtils()
        // toInt drops the fraction, so 12.9 shows as 12 followed by the currency symbol.
        priceText.append(price.toInt().toString())
        priceText.setFontSize(28, true)
        priceText.append(PriceFormatter.getCurrencySymbol())
        priceText.setFontSize(16, true)
        priceText.setBold()

        return priceText
    }

    /**
     * Uses the same K split as buildPriceSpan with sizes 20 and 12, and both branches end with a
     * slash and the days label.
     */
    private fun buildDayPriceSpan(priceOfDay: Double): SpanUtils {
        val money = AmountFormatter.formatAmount(BigDecimal(priceOfDay.toString()),context,true)

        if (money.contains("K")) {
            val priceText = SpanUtils()
            priceText.append(money.split("K")[0])
            priceText.setFontSize(20, true)
            priceText.append("K")

            priceText.append("/")
            priceText.append(ResourceUtils.getString(context, R.string.vip_item_days))
            priceText.setFontSize(12, true)
            return priceText
        }

        val priceText = SpanUtils()
        // The fraction is truncated here too, so a per-day price of 0.5 shows as 0 with the
        // currency symbol.
        priceText.append(priceOfDay.toInt().toString())
        priceText.setFontSize(20, true)
        priceText.append(PriceFormatter.getCurrencySymbol())

        priceText.append("/")
        priceText.append(ResourceUtils.getString(context, R.string.vip_item_days))
        priceText.setFontSize(12, true)
        return priceText
    }
}
