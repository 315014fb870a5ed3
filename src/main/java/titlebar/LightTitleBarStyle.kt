/*
 * Light style: a white background drawable, text-colored menu and right text, a black back arrow,
 * and no title. It keeps backgroundColor and the other shared values from BaseTitleBarStyle. Like
 * the other styles, it resolves each color through ResourceUtils on every read.
 */
package titlebar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import draratia.ResourceUtils
import com.quamedex.libcommon.R
import com.quamedex.libcommon.widget.titilebar.TitleBarDrawable

class LightTitleBarStyle(context: Context) : BaseTitleBarStyle(context) {
    override val isShowTitle: Boolean
        get() = false

    override val rightDrawable: Drawable?
        get() = loadDrawable(R.drawable.ic_arrow_back_black)

    override val leftDrawable: Drawable?
        get() = TitleBarDrawable.Builder()
                .setDrawable(ColorDrawable(Color.TRANSPARENT))
                .build()

    override val navigationIcon: Drawable?
        get() = ColorDrawable(ResourceUtils.getColor(context, R.color.color_df_gray_level4))

    /**
     * Each read calls the leftDrawable getter, so a fresh transparent TitleBarDrawable is returned
     * every time.
     */
    override val menuIcon: Drawable?
        get() = leftDrawable

    /**
     * Only the background drawable is white; backgroundColor is not overridden here and keeps the
     * base class value.
     */
    override val background: Drawable?
        get() = ColorDrawable(ResourceUtils.getColor(context, R.color.color_df_white))

    override val menuColor: Int
        get() = ResourceUtils.getColor(context, R.color.color_df_text)

    override val rightTextColor: Int
        get() = ResourceUtils.getColor(context, R.color.color_df_text)

    override val isShowBack: Boolean
        get() = true

    override val height: Int
        get() = ResourceUtils.getColor(context, R.color.color_df_text)
}
