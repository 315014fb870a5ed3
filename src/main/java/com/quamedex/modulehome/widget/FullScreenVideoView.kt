/*
 * A VideoView that sizes itself by a width-to-height ratio taken from the video_ratio XML
 * attribute. On every measure pass it logs the spec sizes and passes them to measureCallback as "W
 * x H". It then keeps the given size when that size is 720 by 1280 or already matches the ratio.
 * Otherwise it keeps the width and derives the height as width divided by ratio.
 */
package com.quamedex.modulehome.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.VideoView
import com.quamedex.modulehome.R
import logging.LogUtils2

class FullScreenVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    //需要的长宽比
    private var ratio = 0.5625f

    var measureCallback: ((String) -> Unit)? = null

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FullScreenVideoView, defStyleAttr, 0)
        // This always replaces the 0.5625 initializer, and a layout without the attribute gets
        // 0.56, so a 1080-wide spec then measures 1080 / 0.56 = 1928 tall.
        ratio = typedArray.getFloat(R.styleable.FullScreenVideoView_video_ratio, 0.56f)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width: Int = View.MeasureSpec.getSize(widthMeasureSpec)
        var height: Int = View.MeasureSpec.getSize(heightMeasureSpec)
        LogUtils2.log("screen szie $width x $height")
        measureCallback?.invoke("$width x $height")
        // Sizes come from the specs whatever their mode, so a wrap-content parent's upper bound is
        // treated as the desired size.
        when {
            width == 720 && height == 1280 -> setMeasuredDimension(width, height)

            // The float comparison is exact: 1080 / 1920 gives 0.5625, which matches the field
            // initializer but not the 0.56 attribute default.
            ratio == (width * 1f / height) -> setMeasuredDimension(
                width,
                height
            )
            else -> setMeasuredDimension(width, (width / ratio).toInt())
        }

    }
}
