/*
 * Tints a drawable by wrapping it with DrawableCompat and setting the tint on the wrapper, which
 * is returned in place of the receiver.
 */
package com.quamedex.libcommon.extension

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/**
 * 为Drawable设置染色后返回新的Drawable
 * @param tintColor 染色颜色
 * @return 染色后的Drawable
 */
fun Drawable.tintDrawable(@ColorInt tintColor: Int): Drawable {
    val wrapDrawable = DrawableCompat.wrap(this)
    DrawableCompat.setTint(wrapDrawable, tintColor)
    return wrapDrawable
}
