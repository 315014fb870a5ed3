/*
 * Binds each UserVipInfoDetail to an item_vip card in a list: convert writes three styled texts
 * (day count, total price, price per day) and then styles the card by item.isSelect. Each text is
 * built from a SpanUtils chain and turned into a CharSequence with create(). The two price
 * builders run the amount through AmountFormatter and pick a layout depending on whether the
 * result contains "K". The two style methods set the same four targets, so a recycled holder never
 * keeps the previous item's look.
 */
package com.quamedex.moduleorder.adapter

import android.view.View
import android.widget.TextView
import draratia.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.UserVipInfoDetail
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.utils.AmountFormatter
import com.quamedex.libcommon.utils.PriceFormatter
import com.quamedex.moduleorder.R
import com.noober.background.drawable.DrawableCreator
import java.math.BigDecimal

class VipItemAdapter : BaseQuickAdapter<UserVipInfoDetail, BaseViewHolder>(R.layout.item_vip) {
    override fun convert(holder: BaseViewHolder, item: UserVipInfoDetail) {
        holder.getView<TextView>(R.id.text_item_days)
            .text = buildDaysSpan(item.days).create()
        holder.getView<TextView>(R.id.text_item_money)
            .text = buildPriceSpan(item.price).create()
        holder.getView<TextView>(R.id.text_day_money)
            .text = buildPriceOfDaySpan(item.priceOfDay).create()

        // Both branches replace the card background, the top flag background and the colors of
        // text_item_money and text_day_money, so switching selection on a reused view overwrites
        // every state-dependent property.
        if (item.isSelect) {
            applySelectedStyle(holder)
        } else {
            applyUnselectedStyle(holder)
        }
    }

    /**
     * 构建天数文本的样式
     * 
     * @param days 天数
     * @return SpanUtils实例，包含格式化后的天数文本
     */
    private fun buildDaysSpan(days: Int): SpanUtils {
        // For days = 30 the text is "30" followed by the vip_item_days string, with one font-size
        // call placed after the label.
        return SpanUtils().apply {
            append(days.toString())
            append(ResourceUtils.getString(context,R.string.vip_item_days))
            setFontSize(13, true)
        }
    }
    
    /**
     * 构建价格文本的样式
     * 
     * @param price 价格
     * @return SpanUtils实例，包含格式化后的价格文本
     */
    private fun buildPriceSpan(price: Double): SpanUtils {
        // 检查金额是否包含K
        val priceStr = AmountFormatter.formatAmount(BigDecimal(price.toString()), context, true)
        
        // With a formatted value such as "1.5K", split("K")[0] gives "1.5", and "K" is appended as
        // its own segment, so the number (28) and the suffix (16) get separate sizes.
        return if (priceStr.contains("K")) {
            // 包含K的格式化：价格 + K
            SpanUtils().apply {
                append(priceStr.split("K")[0])
                setFontSize(28, true)
                append("K")
                setFontSize(16, true)
            }
        } else {
            // 不包含K的格式化：价格 + 货币符号
            SpanUtils().apply {
                // This branch ignores the formatted string and uses price.toInt(), which drops any
                // fraction: 19.99 shows as "19", followed by the currency symbol.
                append(price.toInt().toString())
                setFontSize(28, true)
                append(PriceFormatter.getCurrencySymbol())
                setFontSize(16, true)
                setBold()
            }
        }
    }
    
    /**
     * 构建每天价格文本的样式
     * 
     * @param priceOfDay 每天价格
     * @return SpanUtils实例，包含格式化后的每天价格文本
     */
    private fun buildPriceOfDaySpan(priceOfDay: Double): SpanUtils {
        // 检查金额是否包含K
        val priceOfDayStr = AmountFormatter.formatAmount(BigDecimal(priceOfDay.toString()), context, true)
        
        return if (priceOfDayStr.contains("K")) {
            // 包含K的格式化：每天价格 + K
            SpanUtils().apply {
                // The per-day layout uses the same "K" split as the total price, but with a
                // smaller number size (20), followed by "K/" and the day label.
                append(priceOfDayStr.split("K")[0])
                setFontSize(20, true)
                append("K")
                append("/")
                append(ResourceUtils.getString(context,R.string.vip_item_days))
                setFontSize(12, true)
            }
        } else {
            // 不包含K的格式化：每天价格 + 货币符号
            SpanUtils().apply {
                // As in the total price, toInt() truncates, so a per-day price of 3.75 shows as
                // "3" plus the currency symbol, "/" and the day label.
                append(priceOfDay.toInt().toString())
                setFontSize(20, true)
                append(PriceFormatter.getCurrencySymbol())
                append("/")
                append(ResourceUtils.getString(context,R.string.vip_item_days))
                setFontSize(12, true)
            }
        }
    }


    /**
     * 应用选中状态的样式
     * 
     * @param holder ViewHolder实例
     */
    private fun applySelectedStyle(holder: BaseViewHolder) {
        // 设置渐变边框背景
        holder.itemView.setBackgroundResource(R.drawable.gradient_border)
        
        // 设置顶部标签的渐变背景
        val cornerRadius = ResourceUtils.getDimension(context,R.dimen.dp11)
        // The flag keeps the same corner layout in both states, with two corners at the dp11
        // radius and two square; only the fill changes, here a two-color gradient.
        holder.getView<TextView>(R.id.text_top_flag).background = DrawableCreator.Builder()
            .setGradientColor(
                ResourceUtils.getColor(context,R.color.color_ff3367),
                ResourceUtils.getColor(context,R.color.color_ff7878)
            )
            .setGradientAngle(0)
            .setCornersRadius(
                0f,
                cornerRadius,
                cornerRadius,
                0f
            )
            .build()
            
        // 设置每天价格文本颜色
        holder.getView<TextView>(R.id.text_day_money).setTextColor(ResourceUtils.getColor(context,R.color.color_fe9947))
        
        // 设置金额文本颜色
        holder.getView<TextView>(R.id.text_item_money).setTextColor(ResourceUtils.getColor(context,R.color.color_f6194f))
    }

    /**
     * 应用未选中状态的样式
     * 
     * @param holder ViewHolder实例
     */
    private fun applyUnselectedStyle(holder: BaseViewHolder) {
        // 设置圆角背景
        holder.itemView.background = DrawableCreator.Builder()
            .setCornersRadius(ResourceUtils.getDimension(context,R.dimen.dp11))
            .setSolidColor(ResourceUtils.getColor(context,R.color.color_f6f7f9))
            .setStrokeColor(ResourceUtils.getColor(context,R.color.color_e6e6e6))
            .setStrokeWidth(ResourceUtils.getDimension(context,R.dimen.dp2))
            .build()
            
        // 设置顶部标签的背景
        val cornerRadius = ResourceUtils.getDimension(context,R.dimen.dp11)
        // This uses the same corner radii as the selected flag, so the flag's shape stays fixed
        // while the solid color replaces the gradient.
        holder.getView<TextView>(R.id.text_top_flag).background = DrawableCreator.Builder()
            .setSolidColor(ResourceUtils.getColor(context,R.color.color_ff8964))
            .setCornersRadius(
                0f,
                cornerRadius,
                cornerRadius,
                0f
            )
            .build()
            
        // 设置每天价格文本颜色
        holder.getView<TextView>(R.id.text_day_money).setTextColor(ResourceUtils.getColor(context,R.color.color_ff8e8e))
        
        // 设置金额文本颜色
        holder.getView<TextView>(R.id.text_item_money).setTextColor(ResourceUtils.getColor(context,R.color.color_black))
    }
}
