package draratia

import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.quamedex.libbase.context.DFContextHolder
import org.json.JSONObject

/**
 * 资源与尺寸工具：颜色、字符串、尺寸，dp / sp 换算，屏幕与状态栏尺寸
 */
object ResourceUtils {

    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getColorInt(context: Context, @ColorRes id: Int): Int = getColor(context, id)

    @JvmStatic
    fun getColorValue(context: Context, @ColorRes id: Int): Int = getColor(context, id)

    @JvmStatic
    fun getString(context: Context, @StringRes id: Int): String = context.getString(id)

    @JvmStatic
    fun getString(context: Context, @StringRes id: Int, vararg args: Any?): String = context.getString(id, *args)

    @JvmStatic
    fun string(context: Context, @StringRes id: Int, vararg args: Any?): String =
        if (args.isEmpty()) getString(context, id) else getFormattedString(context, id, *args)

    @JvmStatic
    fun getFormattedString(context: Context, @StringRes id: Int, vararg args: Any?): String =
        context.getString(id, *args)

    @JvmStatic
    fun getDimension(context: Context, @DimenRes id: Int): Float = context.resources.getDimension(id)

    @JvmStatic
    fun getDimen(context: Context, @DimenRes id: Int): Float = getDimension(context, id)

    @JvmStatic
    fun dimenToPx(context: Context, @DimenRes id: Int): Float = getDimension(context, id)

    @JvmStatic
    fun getDimensionPixelSize(context: Context, @DimenRes id: Int): Int =
        context.resources.getDimensionPixelSize(id)

    @JvmStatic
    fun getDimenPx(context: Context, @DimenRes id: Int): Int = getDimensionPixelSize(context, id)

    @JvmStatic
    fun getDimenPixels(context: Context, @DimenRes id: Int): Int = getDimensionPixelSize(context, id)

    @JvmStatic
    fun getDimenPixelSize(context: Context, @DimenRes id: Int): Int = getDimensionPixelSize(context, id)

    @JvmStatic
    fun getDimenPixelOffset(context: Context, @DimenRes id: Int): Int =
        context.resources.getDimensionPixelOffset(id)

    /**
     * dp 转 px（四舍五入）
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics) + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dp(context: Context, dp: Float): Int = dp2px(context, dp)

    /**
     * sp 转 px
     */
    @JvmStatic
    fun spToPx(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    @JvmStatic
    fun getSp(context: Context, sp: Float): Float = spToPx(context, sp)

    @JvmStatic
    fun getTextSize(context: Context, sp: Float): Float = spToPx(context, sp)

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = DFContextHolder.currentContext.resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun statusBarHeight(): Int = getStatusBarHeight()

    @JvmStatic
    fun getScreenWidth(): Int = DFContextHolder.currentContext.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(): Int = DFContextHolder.currentContext.resources.displayMetrics.heightPixels

    /**
     * 云游戏登录时带给服务端的本机画面：屏幕宽高（像素）与密度（dpi）
     */
    @JvmStatic
    fun loginParam(): JSONObject = DFContextHolder.currentContext.resources.displayMetrics.let {
        JSONObject().put("screenWidth", it.widthPixels).put("screenHeight", it.heightPixels).put("densityDpi", it.densityDpi)
    }
}
