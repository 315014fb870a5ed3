/*
 * Draws a span's text in its own color and size, in bold, centered vertically in the line. getSize
 * measures with a bold copy of the paint at that size, so the reserved width matches what draw
 * paints, and it leaves the line metrics unchanged.
 */
package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class ColorSizeSpan(private val color: Int, private val textSize: Int) : ReplacementSpan() {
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
        // The paint passed in is changed in place, so the color, size and bold setting stay on it
        // after this call.
        paint.also {
            it.color = color
            it.textSize = textSize.toFloat()
            it.isFakeBoldText = true
        }

        val fontMetrics = paint.fontMetrics
        // This moves the baseline so the text's middle, y plus half of ascent plus descent, lands
        // on the line's middle. With top 0, bottom 60, y 45, ascent -30 and descent 8, the text
        // middle is 34 and the line middle is 30, giving a baseline of 41.
        val transY = y - ((fontMetrics.descent + y + y + fontMetrics.ascent) / 2 - (bottom + top) / 2)
        canvas.drawText(text.subSequence(start, end).toString(), x, transY.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // The width is measured with a copy of the paint set to textSize and bold, as drawn.
        val measurePaint = Paint(paint).also {
            it.textSize = textSize.toFloat()
            it.isFakeBoldText = true
        }
        return measurePaint.measureText(text.subSequence(start, end).toString()).toInt()
    }
}
