package com.quamedex.libcommon.widget.indicator

import android.content.Context
import androidx.core.graphics.ColorUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tab 标题：随滑动进度在 normalColor 与 selectedColor 之间渐变，
 * 并按 selectedSize / normalSize 的比例缩放（调用方设置的字号即未选中时的大小）。
 * 两个尺寸只取比例，单位一致即可（px 或 sp）。
 */
class ScaleTransitionPagerTitleView(
    context: Context,
    selectedSize: Float,
    normalSize: Float,
    selectedColor: Int,
    normalColor: Int
) : SimplePagerTitleView(context) {

    /** 选中时相对未选中的缩放比例 */
    private val selectedScale = if (normalSize > 0f) selectedSize / normalSize else 1f

    constructor(
        context: Context,
        selectedSize: Int,
        normalSize: Int,
        selectedColor: Int,
        normalColor: Int
    ) : this(context, selectedSize.toFloat(), normalSize.toFloat(), selectedColor, normalColor)

    init {
        this.selectedColor = selectedColor
        this.normalColor = normalColor
        setTextColor(normalColor)
    }

    // 颜色与缩放完全由滑动进度决定（停止时进度为 0 或 1），选中 / 取消选中时不再跳变
    override fun onSelected(index: Int, totalCount: Int) {}

    override fun onDeselected(index: Int, totalCount: Int) {}

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        applyProgress(enterPercent)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        applyProgress(1f - leavePercent)
    }

    /** selectedPercent：0 为未选中状态，1 为选中状态 */
    private fun applyProgress(selectedPercent: Float) {
        setTextColor(ColorUtils.blendARGB(normalColor, selectedColor, selectedPercent))
        val scale = 1f + (selectedScale - 1f) * selectedPercent
        scaleX = scale
        scaleY = scale
    }
}
