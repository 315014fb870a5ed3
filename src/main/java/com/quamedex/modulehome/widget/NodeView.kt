/*
 * Draws a horizontal row of nodeNumber rounded bars, with the bar at selectIndex drawn wider and
 * in selectColor. onMeasure works out the height first, from an exact spec or a 3dp default. It
 * then derives both bar widths from that height and the two ratios, and picks the view width from
 * the width spec. onDraw reads those widths and interval, so they only hold once a measure pass
 * has run. setNodeNumber changes the count and asks for both a new layout and a redraw.
 */
package com.quamedex.modulehome.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.quamedex.modulehome.R

class NodeView : View {
    private var nodeNumber = 0
    private var selectIndex = 0
    /**
     * defaultWidth and selectWidth are overwritten on every measure pass, so values set from
     * outside last only until the next layout.
     */
    var defaultWidth = 0
    var selectWidth = 0
    var interval = 0
    private var defaultColor = Color.BLUE
    private var selectColor = Color.RED
    private val paint = Paint()
    /**
     * These are multipliers of the measured height that give the unselected and selected bar
     * widths.
     */
    var defaultRatio = 2
    var selectRatio = 4

    /**
     * This constructor skips loadAttributes, so the colors stay blue and red and interval stays 0.
     */
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(attrs, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadAttributes(attrs, defStyleAttr)
    }

    private fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs != null) {
            try {
                val ta =
                    context.obtainStyledAttributes(attrs, R.styleable.node_view, defStyleAttr, 0)
                // With attributes present, the fallback color is black rather than the blue of the
                // field initializer.
                defaultColor = ta.getColor(R.styleable.node_view_defalutcolor, Color.BLACK)
                selectColor = ta.getColor(R.styleable.node_view_selectcolor, Color.RED)
                interval = ta.getInteger(R.styleable.node_view_interval, 10)
                ta.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 根据手机的分辨率将dp的单位转成px
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel; for example, 3dp at density 2.75 gives 8.25 +
        // 0.5, which truncates to 8.
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * 测量高度
     */
    fun measureHeight(heightMeasureSpec: Int): Int {
        val defaultH: Int = dpToPx(context, 3.0f)

        var result = 0
        var specSize = MeasureSpec.getSize(heightMeasureSpec)
        var specMode = MeasureSpec.getMode(heightMeasureSpec)
        // AT_MOST and UNSPECIFIED both fall through to the 3dp default.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        } else {
            result = defaultH
        }
        return result
    }

    /**
     * 测量宽度
     */
    fun measureWidth(widthMeasureSpec: Int, height: Int): Int {
        var result = 0
        var specMode = MeasureSpec.getMode(widthMeasureSpec)
        var specSize = MeasureSpec.getSize(widthMeasureSpec)
        val defaultW: Int = dpToPx(context, 100.0f)

        //根据设置的高度来决定宽度
        defaultWidth = height * defaultRatio
        selectWidth = height * selectRatio
        when (specMode) {
            MeasureSpec.AT_MOST -> {
                if (nodeNumber > 0) {
                    // For 3 nodes, interval 10 and those widths, the width is 30 + 32 + 32 = 94,
                    // which matches the right edge of the last bar drawn.
                    result = interval * nodeNumber + selectWidth + defaultWidth * (nodeNumber - 1)
                } else {
                    // With no nodes, wrap-content collapses the width to 0.
                    result = 0
                }
            }
            MeasureSpec.EXACTLY -> {
                result = specSize
            }
            else -> {
                // UNSPECIFIED ignores the node count and uses 100dp.
                result = defaultW
            }
        }
        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL //充满
        paint.setAntiAlias(true) // 设置画笔的锯齿效果
        var currentX = 0 //当前x轴位置
        // Bars are laid left to right; currentX advances by interval plus that bar's width.
        for (i in 0 until nodeNumber) {
            /// 绘制这个圆角矩形
            var rectf: RectF
            var barWidth = 0
            if (i == selectIndex) {
                paint.setColor(selectColor)
                barWidth = selectWidth
                // The first bar starts at x 0 without a leading gap, so it spans interval plus its
                // own width. With selectIndex 0, the example gives bars 0–42, 52–68 and 78–94.
                rectf = RectF(
                    (if (i == 0) currentX else currentX + interval).toFloat(),
                    0f,
                    (currentX + interval + barWidth).toFloat(),
                    measuredHeight.toFloat()
                )
            } else {
                paint.setColor(defaultColor)
                barWidth = defaultWidth
                rectf = RectF(
                    (if (i == 0) currentX else currentX + interval).toFloat(),
                    0f,
                    (currentX + interval + barWidth).toFloat(),
                    measuredHeight.toFloat()
                )
            }
            //更新当前x轴位置
            currentX += interval + barWidth
            // The corner radius is a fixed 30px whatever the bar height.
            canvas?.drawRoundRect(rectf, 30.0f, 30.0f, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is measured first because measureWidth derives the bar widths from it, and
        // the result replaces what super.onMeasure set.
        val height = measureHeight(heightMeasureSpec)
        val width = measureWidth(widthMeasureSpec, height)
        setMeasuredDimension(width, height)
    }

    fun setNodeNumber(nodeNumber: Int) {
        this.nodeNumber = nodeNumber
        // The wrap-content width depends on the count, so the view is measured again.
        requestLayout()
        invalidate()
    }
}
