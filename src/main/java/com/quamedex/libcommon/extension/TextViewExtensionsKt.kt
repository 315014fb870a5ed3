package com.quamedex.libcommon.extension

import android.widget.TextView

import androidx.core.content.ContextCompat

import draratia.ResourceUtils

/**
 * 设置 Compound Drawable 并指定宽高（单位：dp）
 *
 * @param resId 图标资源 ID。如果为 null，则不显示图标
 * @param widthDp 图标宽度（dp）
 * @param heightDp 图标高度（dp）
 */
fun TextView.setCompoundDrawableSized(resId: Int?, widthDp: Float, heightDp: Float) {
    if (resId != null) {
        // getDrawable can return null. Then setBounds is skipped and the start slot is cleared.
        val drawable = ContextCompat.getDrawable(context, resId)
        drawable?.setBounds(
            0, 0,
            ResourceUtils.dp2px(context, widthDp),
            ResourceUtils.dp2px(context, heightDp)
        )
        // setCompoundDrawables keeps the bounds set above. Top, right and bottom are always
        // replaced with null.
        setCompoundDrawables(drawable, null, null, null)
    } else {
        setCompoundDrawables(null, null, null, null)
    }
}
