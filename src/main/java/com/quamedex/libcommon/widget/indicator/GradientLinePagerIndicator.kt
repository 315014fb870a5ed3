package com.quamedex.libcommon.widget.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Tab 指示线，颜色沿线条从左端的 startColor 渐变到右端的 endColor。
 * 线条随滑动移动、伸缩，渐变只在线条两端位置变化时重建。
 */
class GradientLinePagerIndicator(
    context: Context?,
    private val startColor: Int,
    private val endColor: Int
) : LinePagerIndicator(context) {

    private var shaderLeft = Float.NaN
    private var shaderRight = Float.NaN

    override fun onDraw(canvas: Canvas) {
        val rect = lineRect
        if (rect.left != shaderLeft || rect.right != shaderRight) {
            paint.shader = LinearGradient(
                rect.left, 0f, rect.right, 0f, startColor, endColor, Shader.TileMode.CLAMP
            )
            shaderLeft = rect.left
            shaderRight = rect.right
        }
        super.onDraw(canvas)
    }
}
