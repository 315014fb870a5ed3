package com.quamedex.modulerent.ui.gamevideo

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 视频流自动播放：列表停止滚动时，播放可见项中整体落在 [upThreshold, bottomThreshold] 之间的第一个播放器
 */
class BannerVideoScrollHelper(
    private val playerId: Int,
    private val upThreshold: Int,
    private val bottomThreshold: Int
) {
    private var visibleCount = 0

    fun handleScrollState(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) playVisibleVideo(recyclerView)
    }

    fun handleScroll(recyclerView: RecyclerView, firstVisible: Int, lastVisible: Int, visibleCount: Int) {
        this.visibleCount = visibleCount
    }

    private fun playVisibleVideo(recyclerView: RecyclerView) {
        val frame = Rect()
        for (i in 0..minOf(visibleCount, recyclerView.childCount - 1)) {
            val player = recyclerView.getChildAt(i)?.findViewById<StandardGSYVideoPlayer>(playerId) ?: continue
            player.getGlobalVisibleRect(frame)
            if (frame.top >= upThreshold && frame.bottom <= bottomThreshold) {
                player.startPlayLogic()
                return
            }
        }
    }
}
