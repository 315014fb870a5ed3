package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.quamedex.libcommon.R

/**
 * 代码生成的圆角背景：纯色、描边、渐变，以及按钮各状态的背景
 *
 * Each call returns a new drawable, so views never share one mutable instance.
 */
object DrawableFactory {

    /**
     * 纯色圆角背景
     */
    @JvmStatic
    fun createRoundedDrawable(context: Context, @DimenRes radius: Int, @ColorRes color: Int): Drawable =
        createRoundedDrawable(context, radius, radius, color)

    /**
     * 纯色背景，上方两角与下方两角各用一个圆角
     */
    @JvmStatic
    fun createRoundedDrawable(
        context: Context,
        @DimenRes topRadius: Int,
        @DimenRes bottomRadius: Int,
        @ColorRes color: Int
    ): Drawable {
        val top = context.resources.getDimension(topRadius)
        val bottom = context.resources.getDimension(bottomRadius)
        return GradientDrawable().apply {
            cornerRadii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
            setColor(ContextCompat.getColor(context, color))
        }
    }

    /**
     * 带描边的圆角背景
     */
    @JvmStatic
    fun createStrokedDrawable(
        context: Context,
        @DimenRes radius: Int,
        @ColorRes solidColor: Int,
        @ColorRes strokeColor: Int,
        @DimenRes strokeWidth: Int
    ): Drawable = GradientDrawable().apply {
        cornerRadius = context.resources.getDimension(radius)
        setColor(ContextCompat.getColor(context, solidColor))
        setStroke(context.resources.getDimensionPixelSize(strokeWidth), ContextCompat.getColor(context, strokeColor))
    }

    @JvmStatic
    fun roundedStrokeDrawable(
        context: Context,
        @DimenRes radius: Int,
        @ColorRes solidColor: Int,
        @ColorRes strokeColor: Int,
        @DimenRes strokeWidth: Int
    ): Drawable = createStrokedDrawable(context, radius, solidColor, strokeColor, strokeWidth)

    /**
     * 从左到右的渐变圆角背景
     */
    @JvmStatic
    fun createGradientDrawable(
        context: Context,
        @DimenRes radius: Int,
        @ColorRes startColor: Int,
        @ColorRes endColor: Int
    ): Drawable = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(ContextCompat.getColor(context, startColor), ContextCompat.getColor(context, endColor))
    ).apply {
        cornerRadius = context.resources.getDimension(radius)
    }

    @JvmStatic
    fun roundedBackground(
        context: Context,
        @DimenRes radius: Int,
        @ColorRes startColor: Int,
        @ColorRes endColor: Int
    ): Drawable = createGradientDrawable(context, radius, startColor, endColor)

    /**
     * 可点按钮：橙到红的渐变
     */
    @JvmStatic
    fun enabledBackground(context: Context): Drawable =
        createGradientDrawable(context, R.dimen.dp20, R.color.color_F1B45F, R.color.color_E03954)

    /**
     * 不可点按钮：浅灰渐变
     */
    @JvmStatic
    fun disabledBackground(context: Context): Drawable =
        createGradientDrawable(context, R.dimen.dp20, R.color.color_E1E1E1, R.color.color_CECECE)

    /**
     * 租用中 / 投诉中等进行状态：主题色纯色，按钮本身不可点
     */
    @JvmStatic
    fun activeBackground(context: Context): Drawable =
        createRoundedDrawable(context, R.dimen.dp20, R.color.color_df_theme_primary)

    // The names below are the same three looks under the names that callers use.

    @JvmStatic
    fun primary(context: Context): Drawable = enabledBackground(context)

    @JvmStatic
    fun primaryBackground(context: Context): Drawable = enabledBackground(context)

    @JvmStatic
    fun getPrimaryBackground(context: Context): Drawable = enabledBackground(context)

    @JvmStatic
    fun enabledButtonBg(context: Context): Drawable = enabledBackground(context)

    @JvmStatic
    fun getEnabledDrawable(context: Context): Drawable = enabledBackground(context)

    @JvmStatic
    fun createButtonBackground(context: Context): Drawable = enabledBackground(context)

    @JvmStatic
    fun createBackground(context: Context): Drawable = enabledBackground(context)

    @JvmStatic
    fun create(context: Context): Drawable = enabledBackground(context)

    @JvmStatic
    fun disabled(context: Context): Drawable = disabledBackground(context)

    @JvmStatic
    fun grayBackground(context: Context): Drawable = disabledBackground(context)

    @JvmStatic
    fun getDisabledBackground(context: Context): Drawable = disabledBackground(context)

    @JvmStatic
    fun disabledButtonBg(context: Context): Drawable = disabledBackground(context)

    @JvmStatic
    fun getDisabledDrawable(context: Context): Drawable = disabledBackground(context)

    @JvmStatic
    fun secondary(context: Context): Drawable = activeBackground(context)

    @JvmStatic
    fun solidBackground(context: Context): Drawable = activeBackground(context)

    @JvmStatic
    fun rentingBackground(context: Context): Drawable = activeBackground(context)
}

// Top-level forms for callers that import the functions themselves.

fun enabledBackground(context: Context): Drawable = DrawableFactory.enabledBackground(context)

fun disabledBackground(context: Context): Drawable = DrawableFactory.disabledBackground(context)

fun activeButtonBackground(context: Context): Drawable = DrawableFactory.enabledBackground(context)

fun inactiveButtonBackground(context: Context): Drawable = DrawableFactory.disabledBackground(context)

fun createGradientDrawable(
    context: Context,
    @DimenRes radius: Int,
    @ColorRes startColor: Int,
    @ColorRes endColor: Int
): Drawable = DrawableFactory.createGradientDrawable(context, radius, startColor, endColor)
