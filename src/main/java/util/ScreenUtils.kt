package util

import android.content.Context

/**
 * 屏幕尺寸工具
 */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
