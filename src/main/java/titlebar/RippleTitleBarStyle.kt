/*
 * Variant of DefaultTitleBarStyle whose left drawable, and so its menu icon, is the theme's
 * selectableItemBackground when the theme defines it. Otherwise it falls back to the default
 * transparent drawable.
 */
package titlebar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue

class RippleTitleBarStyle(context: Context) : DefaultTitleBarStyle(context) {
    override val leftDrawable: Drawable?
        get() {
            val typedValue = TypedValue()
            // With resolveRefs true, references are followed so resourceId points at the final
            // drawable; when the attribute is absent, the parent's drawable is used.
            if (context.theme.resolveAttribute(
                            android.R.attr.selectableItemBackground, typedValue, true)) {
                return loadDrawable(typedValue.resourceId)
            }
            return super.leftDrawable
        }
    override val menuIcon: Drawable?
        get() = leftDrawable
}
