package com.quamedex.libbase.utils

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * 富文本构建：append 追加一段文字，其后的 set 方法作用于刚追加的那一段，create 得到结果
 *
 * SpanUtils().append("3").setFontSize(20, true).append(" days").create()
 */
class SpanUtils {
    private val builder = SpannableStringBuilder()

    /** Start of the segment appended last; style calls cover it up to the end. */
    private var segmentStart = 0

    private var textView: TextView? = null

    companion object {
        /**
         * 绑定 TextView：create 时结果直接设给它，setHighlightColor 作用于它
         */
        @JvmStatic
        fun with(textView: TextView): SpanUtils = SpanUtils().also { it.textView = textView }
    }

    fun append(text: CharSequence): SpanUtils {
        segmentStart = builder.length
        builder.append(text)
        return this
    }

    fun setForegroundColor(@ColorInt color: Int): SpanUtils = setSpan(ForegroundColorSpan(color))

    /**
     * @param isSp true 时 size 按 sp 计（随系统字体缩放），否则按 px
     */
    @JvmOverloads
    fun setFontSize(size: Int, isSp: Boolean = false): SpanUtils {
        val px = if (isSp) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size.toFloat(), Resources.getSystem().displayMetrics).toInt()
        } else {
            size
        }
        return setSpan(AbsoluteSizeSpan(px))
    }

    fun setBold(): SpanUtils = setSpan(StyleSpan(Typeface.BOLD))

    /**
     * The TextView needs a LinkMovementMethod for the span to receive taps.
     */
    fun setClickSpan(clickableSpan: ClickableSpan): SpanUtils = setSpan(clickableSpan)

    /**
     * 点击时的高亮色，设给 [with] 绑定的 TextView；未绑定时不起作用
     */
    fun setHighlightColor(@ColorInt color: Int): SpanUtils {
        textView?.highlightColor = color
        return this
    }

    fun create(): SpannableStringBuilder {
        textView?.text = builder
        return builder
    }

    private fun setSpan(span: Any): SpanUtils {
        // An empty segment gets no span: a zero-length exclusive span is rejected by the builder.
        if (builder.length > segmentStart) {
            builder.setSpan(span, segmentStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }
}
