package com.quamedex.modulerent.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.quamedex.modulerent.databinding.WidgetRentAccountDesc2Binding

/**
 * 详情页账号介绍、评论与装备概要，由宿主页面绑定数据
 */
class RentAccountDescWidget2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding: WidgetRentAccountDesc2Binding =
        WidgetRentAccountDesc2Binding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }
}
