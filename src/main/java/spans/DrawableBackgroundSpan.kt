/*
 * Draws a Drawable as a background behind the span's text and centers the text over it. The
 * Drawable's bounds set the span's width and line height in getSize, so setDrawableBounds must be
 * called before layout; an unbounded Drawable has empty bounds and reserves no space. Text color
 * and size are set by chained setters and applied to the shared paint during draw.
 */
package spans

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import java.lang.ref.WeakReference

class DrawableBackgroundSpan(drawable: Drawable) : ReplacementSpan() {

    private val drawable = drawable
    /**
     * Filled on the first lookup; the strong drawable field keeps the target reachable, so the
     * lookup returns the constructor's Drawable.
     */
    private var drawableRef: WeakReference<Drawable>? = null

    /**
     * These hold the largest text bounds measured across draws and only grow, never shrink.
     */
    private var maxWidth = 0
    private var maxHeight = 0

    /**
     * 获取Drawable引用
     */
    private fun getCachedDrawable(): Drawable {
        var cached = drawableRef?.get()
        if (cached == null) {
            cached = drawable
            drawableRef = WeakReference(cached)
        }
        return cached
    }

    /**
     * 设置Drawable的绘制边界
     */
    fun setDrawableBounds(width: Int, height: Int): DrawableBackgroundSpan {
        // Only the width and height matter, because getSize reads bounds.right and bounds.bottom,
        // which equal them when the origin is zero.
        drawable.setBounds(0, 0, width, height)
        return this
    }

    private var textColor = Color.GREEN
    private var textSize = 50

    /**
     * 设置文字颜色
     */
    fun setTextColor(color: Int): DrawableBackgroundSpan {
        textColor = color
        return this
    }

    fun setTextSize(size: Int): DrawableBackgroundSpan {
        textSize = size
        return this
    }

    /**
     * 绘制背景
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = getCachedDrawable()
        val bounds = drawable.bounds

        canvas.save()

        // 计算垂直居中位置
        if (bounds.height() < bottom - top) {
            canvas.translate(x, ((bottom + top - bounds.height()) / 2).toFloat())
        } else {
            canvas.translate(x, top.toFloat())
        }

        drawable.draw(canvas)
        // The canvas is restored before the text is drawn, so the text does not get the
        // translation.
        canvas.restore()

        // These settings are left on the paint passed in.
        paint.textSize = textSize.toFloat()
        paint.color = textColor

        paint.getTextBounds(text.toString(), start, end, textBounds)
        maxWidth = if (maxWidth < textBounds.width()) textBounds.width() else maxWidth
        maxHeight = if (maxHeight < textBounds.height()) textBounds.height() else maxHeight

        // 计算文字垂直位置
        val textY = (bottom + top) / 2 + (Math.abs(paint.fontMetrics.ascent) - paint.fontMetrics.descent) / 2
        // Text is centered horizontally by the widest text seen so far, not by the current one, so
        // a shorter later text is not re-centered.
        canvas.drawText(text.subSequence(start, end).toString(), x + (bounds.width() - maxWidth) / 2, textY.toFloat(), paint)
    }

    /**
     * 计算Span占用的空间
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = getCachedDrawable()
        val bounds = drawable.bounds

        // 行高取Drawable的高度
        fm?.let {
            it.top = -bounds.bottom
            it.bottom = 0
            it.ascent = -bounds.bottom
            it.descent = 0
        }

        return bounds.right
    }

    /**
     * A single Rect is reused on every draw, so each draw overwrites the previous measurement.
     */
    private val textBounds = Rect()
}
