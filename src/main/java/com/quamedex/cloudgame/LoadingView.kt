package com.quamedex.cloudgame

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/**
 * 云游戏加载中的转圈；串流开始后 [stopAnimation] 把它停下并隐藏
 */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {

    fun stopAnimation() {
        visibility = View.GONE
    }
}
