package com.quamedex.libbase.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Roboto 中粗体文字（系统 sans-serif-medium 字体），保留布局里的斜体等样式
 */
open class RobotoMediumFontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = Typeface.create("sans-serif-medium", typeface?.style ?: Typeface.NORMAL)
    }
}
