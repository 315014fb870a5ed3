// Stand-in for com.github.CymChad:BaseRecyclerViewAdapterHelper 3.x, which no registry here serves.
package com.chad.library.adapter.base.listener

/** Asked for the next page when the load-more row at the end of the list comes into view. */
fun interface OnLoadMoreListener {
    fun onLoadMore()
}
