// Stand-in for com.github.CymChad:BaseRecyclerViewAdapterHelper 3.x, which no registry here serves.
package com.chad.library.adapter.base.module

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import androidx.recyclerview.widget.RecyclerView

/**
 * Paging for a [BaseQuickAdapter]: once a listener is set and the list has data, a load-more row
 * closes the list. When that row is bound while the module is idle, the listener is asked for the
 * next page; the caller then reports the outcome with [loadMoreComplete], [loadMoreEnd] or
 * [loadMoreFail]. A failed row retries when tapped.
 */
open class BaseLoadMoreModule(private val baseQuickAdapter: BaseQuickAdapter<*, *>) {

    private enum class Status { Complete, Loading, Fail, End }

    private var loadMoreListener: OnLoadMoreListener? = null
    private var status = Status.Complete

    /** Set by loadMoreEnd(true): the row is removed instead of saying that no more data exists. */
    private var endGone = false

    private val mainHandler = Handler(Looper.getMainLooper())

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        val hadRow = hasLoadMoreView()
        val oldCount = baseQuickAdapter.itemCount
        loadMoreListener = listener
        notifyRowChange(hadRow, oldCount)
    }

    /** The page asked for has arrived; the next one is asked for when the row shows again. */
    fun loadMoreComplete() {
        changeStatus(Status.Complete, false)
    }

    /** There are no more pages: the row says so, or disappears when [gone] is true. */
    @JvmOverloads
    fun loadMoreEnd(gone: Boolean = false) {
        changeStatus(Status.End, gone)
    }

    /** Loading the page failed: the row offers a retry on tap. */
    fun loadMoreFail() {
        changeStatus(Status.Fail, false)
    }

    /** Whether the adapter shows the load-more row as its last item. */
    internal fun hasLoadMoreView(): Boolean {
        if (loadMoreListener == null || baseQuickAdapter.data.isEmpty()) {
            return false
        }
        return !(status == Status.End && endGone)
    }

    /** A new data set starts paging afresh (the adapter refreshes all rows itself). */
    internal fun reset() {
        status = Status.Complete
        endGone = false
    }

    internal fun createView(parent: ViewGroup): View {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        val root = FrameLayout(context)
        root.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt()
        )
        val progress = ProgressBar(context, null, android.R.attr.progressBarStyleSmall)
        root.addView(
            progress,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
        )
        val text = TextView(context)
        text.textSize = 13f
        root.addView(
            text,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
        )
        root.setOnClickListener {
            if (status == Status.Fail) {
                changeStatus(Status.Loading, false)
                loadMoreListener?.onLoadMore()
            }
        }
        return root
    }

    /** Shows the current state; an idle row that comes into view starts loading the next page. */
    internal fun bindView(view: View) {
        if (status == Status.Complete) {
            status = Status.Loading
            // Posted: the listener may update the adapter, which must not happen during a bind.
            mainHandler.post {
                if (status == Status.Loading) {
                    loadMoreListener?.onLoadMore()
                }
            }
        }
        render(view)
    }

    private fun render(view: View) {
        val root = view as ViewGroup
        val progress = root.getChildAt(0)
        val text = root.getChildAt(1) as TextView
        when (status) {
            Status.Complete, Status.Loading -> {
                progress.visibility = View.VISIBLE
                text.visibility = View.GONE
            }
            Status.Fail -> {
                progress.visibility = View.GONE
                text.visibility = View.VISIBLE
                text.text = "Load failed, tap to retry"
            }
            Status.End -> {
                progress.visibility = View.GONE
                text.visibility = View.VISIBLE
                text.text = "No more data"
            }
        }
    }

    private fun changeStatus(newStatus: Status, gone: Boolean) {
        val hadRow = hasLoadMoreView()
        val oldCount = baseQuickAdapter.itemCount
        status = newStatus
        endGone = gone
        notifyRowChange(hadRow, oldCount)
    }

    /** Tells the adapter how the last row changed; [oldCount] is the item count before. */
    private fun notifyRowChange(hadRow: Boolean, oldCount: Int) {
        val hasRow = hasLoadMoreView()
        when {
            hadRow && hasRow -> baseQuickAdapter.notifyItemChanged(oldCount - 1)
            hadRow -> baseQuickAdapter.notifyItemRemoved(oldCount - 1)
            hasRow -> baseQuickAdapter.notifyItemInserted(oldCount)
        }
    }
}
