/*
 * Overlay style, the only one of the four styles in this package that shows the title. It uses
 * white icons, menu and right text over a background drawable built from a literal color. Its
 * members mirror DefaultTitleBarStyle, but it extends BaseTitleBarStyle directly, so changes to
 * the default style do not reach it.
 */
package titlebar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import draratia.ResourceUtils
import com.quamedex.libcommon.R
import com.quamedex.libcommon.widget.titilebar.TitleBarDrawable

class OverlayTitleBarStyle(context: Context) : BaseTitleBarStyle(context) {
    override val isShowTitle: Boolean
        get() = true

    override val rightDrawable: Drawable?
        get() = loadDrawable(R.drawable.ic_arrow_back_white)

    override val leftDrawable: Drawable?
        get() = TitleBarDrawable.Builder()
                .setDrawable(ColorDrawable(Color.TRANSPARENT))
                .build()

    override val navigationIcon: Drawable?
        get() = ColorDrawable(ResourceUtils.getColor(context, R.color.color_df_white))

    override val menuIcon: Drawable?
        get() = leftDrawable

    /**
     * The color is a packed ARGB literal passed straight to ColorDrawable rather than a resource,
     * so theme and resource changes do not affect it.
     */
    override val background: Drawable?
        get() = ColorDrawable(0x0FF00000)

    override val menuColor: Int
        get() = ResourceUtils.getColor(context, R.color.color_df_white)

    override val rightTextColor: Int
        get() = ResourceUtils.getColor(context, R.color.color_df_white)

    override val isShowBack: Boolean
        get() = true

    override val height: Int
        get() = ResourceUtils.getColor(context, R.color.color_df_white)
}
