/*
 * Tracks how long each RecyclerView item stays mostly on screen and reports the items that stayed
 * long enough through exposeCallback. Attached items wait in collectItems. Each scroll moves the
 * ones that pass the visibility check, and the optional exposureFilter, into pendingExposureItems,
 * stamping startTime. Detaching stamps endTime, and when scrolling goes idle getExposureItems
 * reports pending items whose duration reached exposureTime. A full adapter change, or resume(),
 * instead reports every visible child at once without timing. start() attaches the listeners and
 * destroy() removes them.
 */
package com.quamedex.libcommon.tracking

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

@SuppressLint("NotifyDataSetChanged")
class RVItemExposureUtil<T>(
    private val exposeRV: RecyclerView,
) {
    /**
     * Returning false drops an item from timing; when null, every visible item is timed.
     */
    var exposureFilter: ((ExposureItem<T>) -> Boolean)? = null
    var exposeCallback: ((List<ExposureItem<T>>) -> Unit)? = null
    private var exposureTime = 3000L
    /**
     * Fraction of the measured height that must be on screen, for example 0.7 of a 200px item
     * means at least 140px.
     */
    private var exposureOutPercent: Float = 0.7f
    private val collectItems = mutableListOf<ExposureItem<T>>()
    private val pendingExposureItems = mutableListOf<ExposureItem<T>>()

    constructor(
        exposeRV: RecyclerView,
        exposureTime: Long,
        exposureOutPercent: Float,
    ) : this(exposeRV) {
        this.exposureTime = exposureTime
        this.exposureOutPercent = exposureOutPercent
    }

    fun onViewAttachedToWindow(data: T, position: Int, itemView: View) {
        val exposureItem = ExposureItem(data, itemView, position)
        collectItems.run {
            add(exposureItem)
        }.also {
            // The stamp is set only if the item is already visible on attach; the item still waits
            // in collectItems until a scroll moves it to pending.
            if (innerCheckExposureData(exposureItem)) exposureItem.startTime =
                System.currentTimeMillis()
        }
    }

    private fun exposureVisible() {
        val list = getVisibleExposureList()
        if (list.isNotEmpty()) {
            exposeCallback?.invoke(list)
        }
    }

    fun onViewDetachedFromWindow(position: Int, itemView: View) {
        // The loop is driven by this iterator, so remove() drops the current item without a
        // concurrent modification error.
        collectItems.iterator().run {
            for (item in this) {
                if (item.position == position && item.itemView == itemView) {
                    remove()
                }
            }
        }
        // Pending items are kept here rather than removed; the recorded endTime lets the next idle
        // check decide them.
        for (item in pendingExposureItems) {
            if (item.position == position && item.itemView == itemView) {
                item.endTime = System.currentTimeMillis()
            }
        }
    }

    private val exposureScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            collectItems.iterator().run {
                for (item in this) {
                    if (innerCheckExposureData(item)) {
                        // Keeps an earlier stamp set at attach time.
                        if (item.startTime == 0L) item.startTime = System.currentTimeMillis()
                        exposureFilter?.invoke(item)?.let {
                            if (it) pendingExposureItems.add(item)
                        } ?: pendingExposureItems.add(item)
                        remove()
                    }
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Exposures are only decided when scrolling stops, not on every frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                getExposureItems().let {
                    if (it.isNotEmpty()) {
                        exposeCallback?.invoke(it)
                    }
                }
            }

        }
    }

    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            exposureVisible()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
        }
    }

    /**
     * 获取Collect的曝光数据
     */
    private fun getExposureItems(): List<ExposureItem<T>> {
        var items = mutableListOf<ExposureItem<T>>()
        val iterator = pendingExposureItems.iterator()
        // Example with exposureTime 3000: startTime 1000 and endTime 3500 gives 2500, so the item
        // is dropped. An item still on screen with 3200 ms elapsed gets endTime now and is
        // reported. Shorter ones stay pending for the next idle.
        for (item in iterator) {
            //已经计算好的
            if (item.endTime != 0L) {
                val exposureTime = item.endTime - item.startTime
                if (exposureTime >= this.exposureTime) {
                    items.add(item)
                }
                iterator.remove()
                continue
            }
            val currentTimeMillis = System.currentTimeMillis()
            if ((currentTimeMillis - item.startTime) >= exposureTime) {
                item.endTime = currentTimeMillis
                items.add(item)
                iterator.remove()
            }
        }
        return items.toList()
    }

    /**
     * 获取已经可见完全的曝光捕获
     */
    private fun getVisibleExposureList(): List<ExposureItem<T>> {
        var items = mutableListOf<ExposureItem<T>>()
        // Reports only for BaseQuickAdapter adapters. Positions outside data, such as -1 for an
        // unbound holder, are skipped.
        for (index in 0 until exposeRV.childCount) {
            val childAt: View? = exposeRV.getChildAt(index)
            childAt?.let { childView ->
                val childViewHolder = exposeRV.getChildViewHolder(childView)
                val adapter = exposeRV.adapter
                val itemPosition = childViewHolder.bindingAdapterPosition
                if (adapter is BaseQuickAdapter<*, *> && itemPosition in adapter.data.indices) {
                    val item = adapter.getItem(itemPosition) as T
                    val exposureItem = ExposureItem(item, childViewHolder.itemView, itemPosition)
                    if (innerCheckExposureData(exposureItem)) {
                        items.add(exposureItem)
                        // Removing it from collectItems keeps a later scroll from timing the same
                        // item again.
                        if (collectItems.contains(exposureItem)) {
                            collectItems.remove(exposureItem)
                        }
                    }
                }
            }
        }
        return items.toList()
    }

    private fun innerCheckExposureData(exposureItem: ExposureItem<T>): Boolean {
        val visibleRect = Rect()
        val hasVisibleArea =
            exposureItem.itemView.getGlobalVisibleRect(visibleRect)
        // getGlobalVisibleRect returns false when the view is fully clipped, so a detached or
        // offscreen view never passes.
        return hasVisibleArea && visibleRect.height() >= (exposureItem.itemView.measuredHeight * exposureOutPercent)
    }

    fun resume() {
        exposureVisible()
    }

    fun stop() {

    }

    fun start() {
        collectItems.clear()
        pendingExposureItems.clear()
        exposeRV.addOnScrollListener(exposureScrollListener)
        try {
            // Adapter registration throws IllegalStateException if the observer is already
            // registered, and the catch ignores it. The adapter must be set before start() or no
            // observer is attached.
            exposeRV.adapter?.registerAdapterDataObserver(adapterDataObserver)
        } catch (e: Exception) {
        }
    }

    fun destroy() {
        collectItems.clear()
        pendingExposureItems.clear()
        try {
            exposeRV.adapter?.unregisterAdapterDataObserver(adapterDataObserver)
        } catch (e: Exception) {
        }
        exposeRV.removeOnScrollListener(exposureScrollListener)
    }


}
