package customview

import android.content.Context
import android.view.View
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.utils.PriceFormatter
import java.math.RoundingMode
import java.text.NumberFormat
import ui.overlay.OverlayFactory

/**
 * 本应用的悬浮窗口工厂；金额文本按本地货币格式生成
 */
class CustomOverlayFactory : OverlayFactory {

    override fun getStyle(): Int = 0

    override fun createView(context: Context): View = View(context)

    override fun isCancelable(): Boolean = true

    override fun isFocusable(): Boolean = false

    override fun isDismissible(): Boolean = true

    override fun isOutsideTouchable(): Boolean = true

    override fun getEntries(): List<Any> = emptyList()

    /**
     * 金额 [amount]，小数位数 [minFractionDigits]..[maxFractionDigits]（-1 为 0..2），货币符号字号 [labelSizeSp]（sp），
     * [showCurrencySymbol] 时带货币符号，[showIntegerOnly] 时只显示整数部分（舍去小数）
     */
    override fun createSpanUtils(
        context: Context,
        amount: Double,
        minFractionDigits: Int,
        maxFractionDigits: Int,
        labelSizeSp: Int,
        showCurrencySymbol: Boolean,
        showIntegerOnly: Boolean,
    ): SpanUtils {
        val format = NumberFormat.getNumberInstance().apply {
            minimumFractionDigits = if (showIntegerOnly) 0 else minFractionDigits.coerceAtLeast(0)
            maximumFractionDigits = if (showIntegerOnly) 0 else if (maxFractionDigits < 0) 2 else maxFractionDigits
            if (showIntegerOnly) roundingMode = RoundingMode.DOWN
        }
        val span = SpanUtils()
        if (showCurrencySymbol) span.append(PriceFormatter.getCurrencySymbol()).setFontSize(labelSizeSp, true)
        return span.append(format.format(amount))
    }
}
