package com.quamedex.libcommon.tracking

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表曝光埋点
 * @description Feeds the rows of a RecyclerView into RVItemExposureUtil and reports, for each row
 * that stayed visible long enough, its adapter position and the time it became visible.
 */
class RVItemExposureTrack(private val recyclerView: RecyclerView) {

    /**
     * Called with (adapter position, time in ms the row became visible).
     */
    var mExposureCallback: ((Int, Long) -> Unit)? = null

    private val exposureUtil = RVItemExposureUtil<Int>(recyclerView).apply {
        exposeCallback = { items ->
            for (item in items) {
                mExposureCallback?.invoke(item.position, item.startTime)
            }
        }
    }

    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            val position = recyclerView.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION) {
                exposureUtil.onViewAttachedToWindow(position, position, view)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            val position = recyclerView.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION) {
                exposureUtil.onViewDetachedFromWindow(position, view)
            }
        }
    }

    /**
     * Starts watching now and stops when lifecycle is destroyed. The adapter must already be set.
     */
    fun startTrack(lifecycle: Lifecycle) {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        exposureUtil.start()
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                exposureUtil.resume()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                recyclerView.removeOnChildAttachStateChangeListener(childAttachListener)
                exposureUtil.destroy()
                owner.lifecycle.removeObserver(this)
            }
        })
    }
}
