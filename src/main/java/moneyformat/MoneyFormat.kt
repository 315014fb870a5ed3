@file:JvmName("MoneyFormat")

package moneyformat

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 金额展示：千分位分组，最多两位小数，去掉多余的 0（1234.5 → "1,234.5"，10.0 → "10"）
 *
 * The float goes through its own decimal string first, so 0.1F shows as 0.1 and not as its binary
 * value; the third decimal is rounded half up.
 */
fun Float.formatMoney(): String {
    val format = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US))
    format.roundingMode = RoundingMode.HALF_UP
    return format.format(BigDecimal(this.toString()))
}
