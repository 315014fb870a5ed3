package com.quamedex.libcommon.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.quamedex.libcommon.R

/**
 * 列表空数据 / 无网络占位：图片、提示文字和一个可选按钮，整体居中。
 * 按钮在设置文字和点击回调后才显示。
 */
class EmptyWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context)
    private val textView = TextView(context)
    private val buttonView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = dp(24f)
        setPadding(padding, padding, padding, padding)

        imageView.visibility = GONE
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_df_gray_level1))
        textView.gravity = Gravity.CENTER
        textView.visibility = GONE
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(12f)
        })

        val accent = ContextCompat.getColor(context, R.color.color_df_text)
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        buttonView.setTextColor(accent)
        buttonView.gravity = Gravity.CENTER
        buttonView.minWidth = dp(120f)
        buttonView.setPadding(dp(20f), dp(8f), dp(20f), dp(8f))
        buttonView.background = GradientDrawable().apply {
            cornerRadius = dp(18f).toFloat()
            setStroke(dp(1f), accent)
        }
        buttonView.visibility = GONE
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(20f)
        })
    }

    fun setEmptyBackgroundColor(@ColorInt color: Int) {
        setBackgroundColor(color)
    }

    /**
     * 设置占位图片与提示文字
     */
    fun setEmptyContent(@DrawableRes imageRes: Int, text: CharSequence) {
        imageView.setImageResource(imageRes)
        imageView.visibility = if (imageRes == 0) GONE else VISIBLE
        setEmptyData(text)
    }

    fun setEmpty(@DrawableRes imageRes: Int, text: CharSequence) = setEmptyContent(imageRes, text)

    fun setEmptyInfo(@DrawableRes imageRes: Int, text: CharSequence) = setEmptyContent(imageRes, text)

    fun setEmptyImageAndText(@DrawableRes imageRes: Int, text: CharSequence) = setEmptyContent(imageRes, text)

    fun setEmptyData(@DrawableRes imageRes: Int, text: CharSequence) = setEmptyContent(imageRes, text)

    /**
     * 只设置提示文字，图片保持不变
     */
    fun setEmptyData(text: CharSequence) {
        textView.text = text
        textView.visibility = if (text.isEmpty()) GONE else VISIBLE
    }

    /**
     * 显示按钮，点击时回调 onRetryClick
     */
    fun setEmptyAction(text: CharSequence, onRetryClick: (View) -> Unit) {
        buttonView.text = text
        buttonView.setOnClickListener { onRetryClick(it) }
        buttonView.visibility = VISIBLE
    }

    fun setActionButton(text: CharSequence, onClick: (View) -> Unit) = setEmptyAction(text, onClick)

    fun setAction(text: CharSequence, onClick: (View) -> Unit) = setEmptyAction(text, onClick)

    fun setRetryButton(text: CharSequence, onClick: (View) -> Unit) = setEmptyAction(text, onClick)

    fun setEmptyButton(text: CharSequence, onClick: (View) -> Unit) = setEmptyAction(text, onClick)

    fun setButton(text: CharSequence, onClick: (View) -> Unit) = setEmptyAction(text, onClick)

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
