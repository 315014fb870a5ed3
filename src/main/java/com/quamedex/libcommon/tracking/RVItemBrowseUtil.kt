package com.quamedex.libcommon.tracking

import androidx.recyclerview.widget.RecyclerView

/**
 * 列表浏览屏数统计
 * @description Counts how many screens of a vertical list the user has seen: the first screen,
 * plus one for every list height scrolled down, measured at the deepest point reached.
 */
class RVItemBrowseUtil(private val recyclerView: RecyclerView) {

    private var maxScrollOffset = 0

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val offset = recyclerView.computeVerticalScrollOffset()
            if (offset > maxScrollOffset) maxScrollOffset = offset
        }
    }

    fun start() {
        maxScrollOffset = 0
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * 0 while the list has not been laid out, otherwise at least 1.
     */
    fun getBrowseScreens(): Int {
        val height = recyclerView.height
        if (height <= 0) return 0
        return maxScrollOffset / height + 1
    }
}
