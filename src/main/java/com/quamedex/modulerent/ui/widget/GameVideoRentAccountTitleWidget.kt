package com.quamedex.modulerent.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.quamedex.modulerent.databinding.WidgetGameVideoDetailRentAccountTitleBinding

/**
 * 详情页账号标题、价格与装备入口，由宿主页面绑定数据
 */
class GameVideoRentAccountTitleWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding: WidgetGameVideoDetailRentAccountTitleBinding =
        WidgetGameVideoDetailRentAccountTitleBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }
}
