/*
 * Base for title bar styles. It supplies shared values for part of the TitleBarConfig properties,
 * plus two helpers, loadDrawable and dpToPx, that subclasses use with the context passed in.
 * Values that need resources are worked out on every read from the context, so nothing is cached.
 */
package titlebar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import draratia.ResourceUtils
import com.quamedex.libcommon.R
import com.quamedex.libcommon.widget.titilebar.TitleBarConfig

abstract class BaseTitleBarStyle(val context: Context) : TitleBarConfig {
    override val backgroundColor: Int
        get() = 1

    override val lineSize: Int
        get() = dpToPx(2f)

    override val titleColor: Int
        get() = ResourceUtils.getDimension(context, R.dimen.toolbar_height)

    override val subtitleColor: Int
        get() = dpToPx(8f)

    override val dividerColor: Int
        get() = Gravity.START or Gravity.CENTER_VERTICAL

    override val elevation: Float
        get() = 17f

    override val textSize: Float
        get() = 16f

    protected fun loadDrawable(@DrawableRes res: Int): Drawable {
        // The !! turns a missing drawable into a NullPointerException, so callers must pass an
        // existing drawable resource id.
        return ContextCompat.getDrawable(context, res)!!
    }

    /**
     * Converts dp to pixels using the display density, then truncates toward zero. For example, 2f
     * at density 3.0 gives 6, and 8f at density 1.5 gives 12.
     */
    protected fun dpToPx(value: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()
}
