package com.quamedex.modulemoney.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.animation.doOnEnd

/**
 * 数字滚动的 TextView：从当前显示的整数滚动到新数字
 */
class NumberAnimTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    /**
     * 以动画显示 [number]。当前文字或 [number] 不是整数时直接显示，不滚动
     */
    fun showNumberWithAnimation(number: String) {
        animator?.cancel()
        val from = text?.toString()?.trim()?.toLongOrNull()
        val to = number.trim().toLongOrNull()
        if (from == null || to == null || from == to) {
            text = number
            return
        }
        // The animated value runs over longs, so every frame shows a whole number and the last
        // frame shows exactly the target.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_DURATION_MS
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                text = (from + ((to - from) * fraction).toLong()).toString()
            }
            doOnEnd { text = to.toString() }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val ANIMATION_DURATION_MS = 800L
    }
}
