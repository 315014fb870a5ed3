package draratia

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

/**
 * 屏幕与尺寸工具，像素值均为整数
 */
object DisplayUtils {

    @JvmStatic
    fun getScreenWidthPx(): Int = ResourceUtils.getScreenWidth()

    @JvmStatic
    fun getDimensionPx(context: Context, @DimenRes id: Int): Int = ResourceUtils.getDimensionPixelSize(context, id)

    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ResourceUtils.getColor(context, id)

    /**
     * sp 转 px（四舍五入）
     */
    @JvmStatic
    fun spToPx(context: Context, sp: Float): Int = (ResourceUtils.spToPx(context, sp) + 0.5f).toInt()
}
