package com.quamedex.libcommon.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.libcommon.R

/**
 * 倒计时控件：[前缀]「天」时 : 分 : 秒，每秒走一次；数字格与冒号的样式可分别设置。
 * 走到 0 时在 LiveEventBus 上发 "countdown_finish"(true)，离开窗口后停止计时。
 */
class CountdownTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val handler = Handler(Looper.getMainLooper())
    private val fromView = TextView(context)
    private val dayView = TextView(context)
    private val timerViews = List(3) { TextView(context) }
    private val colonViews = List(2) { TextView(context) }

    private var remainSeconds = 0
    private var colonTextSize = 12f
    private var colonTextColor = 0
    private var timerTextSize = 12f
    private var timerTextColor = 0
    private var dayTextColor: Int? = null
    private var timerBackground: Drawable? = null
    private val timerPadding = IntArray(4)
    private val colonMargin = IntArray(4)

    private val tick = object : Runnable {
        override fun run() {
            remainSeconds--
            showTime()
            if (remainSeconds > 0) {
                handler.postDelayed(this, 1000L)
            } else {
                LiveEventBus.get<Boolean>("countdown_finish").post(true)
            }
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        colonTextColor = fromView.currentTextColor
        timerTextColor = fromView.currentTextColor
        fromView.setText(R.string.str_home_countdown_from)
        fromView.visibility = GONE
        addView(fromView)
        dayView.visibility = GONE
        addView(dayView)
        timerViews.forEachIndexed { i, view ->
            view.gravity = Gravity.CENTER
            addView(view)
            if (i < colonViews.size) {
                colonViews[i].text = ":"
                addView(colonViews[i])
            }
        }
        applyStyle()
        showTime()
    }

    fun setFromTimeVisible(visible: Boolean) {
        fromView.visibility = if (visible) VISIBLE else GONE
    }

    fun setColonTextSize(sizeSp: Float) {
        colonTextSize = sizeSp
    }

    fun setDayStrTextColor(color: Int) {
        dayTextColor = color
        dayView.setTextColor(color)
    }

    fun setColonTextColor(color: Int) {
        colonTextColor = color
        colonViews.forEach { it.setTextColor(color) }
    }

    fun setColonMargin(left: Int, top: Int, right: Int, bottom: Int) {
        colonMargin[0] = left
        colonMargin[1] = top
        colonMargin[2] = right
        colonMargin[3] = bottom
    }

    fun setCountTimerTextSize(sizeSp: Float) {
        timerTextSize = sizeSp
    }

    fun setCountTimerTextColor(color: Int) {
        timerTextColor = color
        timerViews.forEach { it.setTextColor(color) }
        dayView.setTextColor(color)
    }

    fun setCountTimerPadding(left: Int, top: Int, right: Int, bottom: Int) {
        timerPadding[0] = left
        timerPadding[1] = top
        timerPadding[2] = right
        timerPadding[3] = bottom
    }

    /**
     * 数字格的背景；每格各用一份 mutate 后的副本
     */
    fun setCountTimerBackground(drawable: Drawable?) {
        timerBackground = drawable
        timerViews.forEach { it.background = drawable?.constantState?.newDrawable()?.mutate() ?: drawable }
    }

    /**
     * 把前面 set 的字号、颜色、内边距与外边距应用到各格
     */
    fun applyStyle() {
        fromView.setTextSize(TypedValue.COMPLEX_UNIT_SP, timerTextSize)
        dayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, timerTextSize)
        dayView.setTextColor(dayTextColor ?: timerTextColor)
        timerViews.forEach {
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, timerTextSize)
            it.setTextColor(timerTextColor)
            it.setPadding(timerPadding[0], timerPadding[1], timerPadding[2], timerPadding[3])
        }
        colonViews.forEach {
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, colonTextSize)
            it.setTextColor(colonTextColor)
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            lp.setMargins(colonMargin[0], colonMargin[1], colonMargin[2], colonMargin[3])
            it.layoutParams = lp
        }
        setCountTimerBackground(timerBackground)
    }

    /**
     * 从 [seconds] 秒开始倒数；已在走的倒计时被替换
     */
    fun initCountDownTime(seconds: Int) {
        handler.removeCallbacks(tick)
        remainSeconds = seconds.coerceAtLeast(0)
        showTime()
        if (remainSeconds > 0 && isAttachedToWindow) {
            handler.postDelayed(tick, 1000L)
        }
    }

    fun stopCountDown() {
        handler.removeCallbacks(tick)
    }

    /**
     * 剩余时间是否满一天（显示天数格）
     */
    fun hasDayText(): Boolean = dayView.visibility == VISIBLE

    private fun showTime() {
        val days = remainSeconds / 86400
        val rest = remainSeconds % 86400
        dayView.visibility = if (days > 0) VISIBLE else GONE
        dayView.text = context.getString(R.string.str_home_countdown_day, days)
        timerViews[0].text = String.format("%02d", rest / 3600)
        timerViews[1].text = String.format("%02d", rest % 3600 / 60)
        timerViews[2].text = String.format("%02d", rest % 60)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        handler.removeCallbacks(tick)
        if (remainSeconds > 0) {
            handler.postDelayed(tick, 1000L)
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
