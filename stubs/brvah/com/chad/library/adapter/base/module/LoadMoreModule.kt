// Stand-in for com.github.CymChad:BaseRecyclerViewAdapterHelper 3.x, which no registry here serves.
package com.chad.library.adapter.base.module

/**
 * Marker: an adapter that implements it gets a [BaseLoadMoreModule], reachable as
 * `adapter.loadMoreModule`.
 */
interface LoadMoreModule
