/*
 * Default style: a transparent background with white menu and right-text colors and no title. It
 * is open, and RippleTitleBarStyle extends it. Every getter builds its value on each read, so the
 * back arrow and the transparent TitleBarDrawable are created again each time rather than cached.
 */
package titlebar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import draratia.ResourceUtils
import com.quamedex.libcommon.R
import com.quamedex.libcommon.widget.titilebar.TitleBarDrawable

open class DefaultTitleBarStyle(context: Context) : BaseTitleBarStyle(context) {
    override val isShowTitle: Boolean
        get() = false

    /**
     * The white back arrow comes through loadDrawable, which throws if the resource cannot be
     * found.
     */
    override val rightDrawable: Drawable?
        get() = loadDrawable(R.drawable.ic_arrow_back_white)

    override val leftDrawable: Drawable?
        get() = TitleBarDrawable.Builder()
                .setDrawable(ColorDrawable(Color.TRANSPARENT))
                .build()

    override val navigationIcon: Drawable?
        get() = ColorDrawable(ResourceUtils.getColor(context, R.color.color_df_gray_level4))

    /**
     * menuIcon reads leftDrawable through its getter, so a subclass that overrides only
     * leftDrawable changes both.
     */
    override val menuIcon: Drawable?
        get() = leftDrawable

    override val background: Drawable?
        get() = ColorDrawable(Color.TRANSPARENT)

    /**
     * Replaces the base class value with fully transparent, matching the transparent background
     * drawable.
     */
    override val backgroundColor: Int
        get() = Color.TRANSPARENT

    override val menuColor: Int
        get() = ResourceUtils.getColor(context, R.color.color_df_white)

    override val rightTextColor: Int
        get() = ResourceUtils.getColor(context, R.color.color_df_white)

    override val isShowBack: Boolean
        get() = true

    override val height: Int
        get() = ResourceUtils.getColor(context, R.color.color_df_white)
}
