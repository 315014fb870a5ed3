package draratia

import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import kotlin.math.ceil

/**
 * [ResourceUtils] 的扩展函数形式：颜色、字符串、尺寸，dp 换算，屏幕与状态栏尺寸
 */

fun Context.dp2px(dp: Float): Int = ResourceUtils.dp2px(this, dp)

@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Float): Int = ResourceUtils.dp2px(context, dp)

fun Context.dpToPx(dp: Number): Int = ResourceUtils.dp2px(this, dp.toFloat())

/**
 * dp 转 px（向上取整），so 0.3 px becomes 1 px instead of 0.
 */
fun Context.dp2pxCeil(dp: Float): Int =
    ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)).toInt()

fun getColor(context: Context, @ColorRes id: Int): Int = ResourceUtils.getColor(context, id)

@JvmName("getResColorOf")
fun getResColor(context: Context, @ColorRes id: Int): Int = ResourceUtils.getColor(context, id)

fun Context.getResColor(@ColorRes id: Int): Int = ResourceUtils.getColor(this, id)

fun Context.getColorCompat(@ColorRes id: Int): Int = ResourceUtils.getColor(this, id)

fun Context.getAppColor(@ColorRes id: Int): Int = ResourceUtils.getColor(this, id)

fun Context.resColor(@ColorRes id: Int): Int = ResourceUtils.getColor(this, id)

fun Context.color(@ColorRes id: Int): Int = ResourceUtils.getColor(this, id)

fun Context.colorOf(@ColorRes id: Int): Int = ResourceUtils.getColor(this, id)

fun getString(context: Context, @StringRes id: Int): String = ResourceUtils.getString(context, id)

fun getResString(context: Context, @StringRes id: Int): String = ResourceUtils.getString(context, id)

/**
 * With format arguments the string is formatted, e.g. "%1\$d days" with 3 gives "3 days".
 */
fun Context.getResString(@StringRes id: Int, vararg args: Any?): String =
    ResourceUtils.getFormattedString(this, id, *args)

fun Context.getResourceString(@StringRes id: Int): String = ResourceUtils.getString(this, id)

fun Context.getStringById(@StringRes id: Int): String = ResourceUtils.getString(this, id)

fun Context.getStringCompat(@StringRes id: Int): String = ResourceUtils.getString(this, id)

fun Context.resString(@StringRes id: Int): String = ResourceUtils.getString(this, id)

fun Context.stringOf(@StringRes id: Int): String = ResourceUtils.getString(this, id)

fun Context.getAppDimension(@DimenRes id: Int): Int = ResourceUtils.getDimensionPixelSize(this, id)

fun Context.dimenPx(@DimenRes id: Int): Int = ResourceUtils.getDimensionPixelSize(this, id)

fun getScreenHeight(): Int = ResourceUtils.screenHeight()

fun getStatusBarHeight(): Int = ResourceUtils.getStatusBarHeight()
