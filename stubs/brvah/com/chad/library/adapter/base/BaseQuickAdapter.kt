// Stand-in for com.github.CymChad:BaseRecyclerViewAdapterHelper 3.x, which no registry here serves.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A RecyclerView adapter over [data] that inflates [layoutResId] for every item and leaves the
 * binding to [convert]. Besides the items it can show an empty view (while [data] is empty), a
 * footer after the items, and, for adapters that implement [LoadMoreModule], a load-more row at
 * the very end.
 *
 * Rows, in order: the items, then the footer, then the load-more row. While the empty view
 * shows, the rows are the empty view and, with setFooterWithEmptyEnable(true), the footer.
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int = 0,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: arrayListOf()
        internal set

    private var footerLayout: LinearLayout? = null
    private var emptyLayout: FrameLayout? = null
    private var footerWithEmptyEnable = false

    private var onItemClickListener: OnItemClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null
    private val childClickViewIds = LinkedHashSet<Int>()

    private var attachedRecyclerView: RecyclerView? = null

    private var mLoadMoreModule: BaseLoadMoreModule? = null

    /** The paging helper; only adapters that implement [LoadMoreModule] have one. */
    val loadMoreModule: BaseLoadMoreModule
        get() = checkNotNull(mLoadMoreModule) {
            "${javaClass.name} does not implement LoadMoreModule"
        }

    /** The context of the RecyclerView this adapter is attached to. */
    val context: Context
        get() = recyclerView.context

    val recyclerView: RecyclerView
        get() = checkNotNull(attachedRecyclerView) { "The adapter is not attached to a RecyclerView" }

    init {
        if (this is LoadMoreModule) {
            mLoadMoreModule = BaseLoadMoreModule(this)
        }
    }

    /** Binds [item] to the row's views. */
    protected abstract fun convert(holder: VH, item: T)

    // ---- data ----

    open fun getItem(position: Int): T = data[position]

    /** Index of [item] in [data], or -1 when it is null or not there. */
    open fun getItemPosition(item: T?): Int {
        return if (item != null && data.isNotEmpty()) data.indexOf(item) else -1
    }

    /**
     * Replaces the items with those of [list] (none when null) and redraws the list. The same
     * [data] list is refilled, so references to it stay current.
     */
    open fun setList(list: Collection<T>?) {
        val items = if (list == null) emptyList() else ArrayList(list)
        data.clear()
        data.addAll(items)
        mLoadMoreModule?.reset()
        notifyDataSetChanged()
    }

    /** Older name of [setList]. */
    open fun setNewData(list: Collection<T>?) {
        setList(list)
    }

    open fun addData(item: T) {
        addData(listOf(item))
    }

    /** Appends [newData] after the current items. */
    open fun addData(newData: Collection<T>) {
        if (newData.isEmpty()) {
            return
        }
        val wasEmpty = data.isEmpty()
        val start = data.size
        data.addAll(newData)
        if (wasEmpty) {
            // The empty view (if any) gives way to the items: the row layout changes as a whole.
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(start, newData.size)
        }
    }

    open fun removeAt(position: Int) {
        if (position >= data.size) {
            return
        }
        data.removeAt(position)
        if (data.isEmpty()) {
            notifyDataSetChanged()
            return
        }
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, data.size - position)
    }

    // ---- empty view and footer ----

    /** The view shown in place of the items while [data] is empty. */
    fun setEmptyView(emptyView: View) {
        val layout = emptyLayout ?: FrameLayout(emptyView.context).also { emptyLayout = it }
        // The row takes the size the empty view asks for (the whole list when it asks nothing).
        val width = emptyView.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        val height = emptyView.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        val rowParams = layout.layoutParams
        if (rowParams == null) {
            layout.layoutParams = RecyclerView.LayoutParams(width, height)
        } else {
            // Kept, not replaced: once shown, the RecyclerView keeps its holder in these params.
            rowParams.width = width
            rowParams.height = height
            layout.layoutParams = rowParams
        }
        layout.removeAllViews()
        (emptyView.parent as? ViewGroup)?.removeView(emptyView)
        layout.addView(emptyView)
        if (data.isEmpty()) {
            notifyDataSetChanged()
        }
    }

    /** Whether the footer also shows below the empty view. */
    fun setFooterWithEmptyEnable(enable: Boolean) {
        if (footerWithEmptyEnable == enable) {
            return
        }
        footerWithEmptyEnable = enable
        if (hasEmptyView() && hasFooterLayout()) {
            notifyDataSetChanged()
        }
    }

    /** Adds [view] at the end of the footer (a vertical stack of views after the items). */
    fun addFooterView(view: View) {
        val layout = footerLayout ?: LinearLayout(view.context).also {
            it.orientation = LinearLayout.VERTICAL
            it.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            footerLayout = it
        }
        (view.parent as? ViewGroup)?.removeView(view)
        layout.addView(view)
        if (layout.childCount == 1) {
            val position = footerPosition()
            if (position != -1) {
                notifyItemInserted(position)
            }
        }
    }

    private fun hasEmptyView(): Boolean {
        val layout = emptyLayout ?: return false
        return layout.childCount > 0 && data.isEmpty()
    }

    private fun hasFooterLayout(): Boolean = (footerLayout?.childCount ?: 0) > 0

    /** Adapter position of the footer row, or -1 when it is not shown. */
    private fun footerPosition(): Int {
        if (!hasFooterLayout()) {
            return -1
        }
        if (hasEmptyView()) {
            return if (footerWithEmptyEnable) 1 else -1
        }
        return data.size
    }

    // ---- clicks ----

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    fun getOnItemChildClickListener(): OnItemChildClickListener? = onItemChildClickListener

    /** Child views (by id) whose taps go to the item-child click listener. */
    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        for (id in viewIds) {
            childClickViewIds.add(id)
        }
    }

    // ---- RecyclerView.Adapter ----

    override fun getItemCount(): Int {
        if (hasEmptyView()) {
            return if (footerWithEmptyEnable && hasFooterLayout()) 2 else 1
        }
        val footerCount = if (hasFooterLayout()) 1 else 0
        val loadMoreCount = if (mLoadMoreModule?.hasLoadMoreView() == true) 1 else 0
        return data.size + footerCount + loadMoreCount
    }

    override fun getItemViewType(position: Int): Int {
        if (hasEmptyView()) {
            return if (position == 0) EMPTY_VIEW else FOOTER_VIEW
        }
        if (position < data.size) {
            return getDefItemViewType(position)
        }
        return if (position == data.size && hasFooterLayout()) FOOTER_VIEW else LOAD_MORE_VIEW
    }

    /** View type of the item at [position]; a single type unless a subclass tells them apart. */
    protected open fun getDefItemViewType(position: Int): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return when (viewType) {
            LOAD_MORE_VIEW -> createBaseViewHolder(loadMoreModule.createView(parent))
            FOOTER_VIEW -> createBaseViewHolder(detached(footerLayout!!))
            EMPTY_VIEW -> createBaseViewHolder(detached(emptyLayout!!))
            else -> {
                val holder = onCreateDefViewHolder(parent, viewType)
                bindViewClickListener(holder)
                onItemViewHolderCreated(holder, viewType)
                holder
            }
        }
    }

    /** Creates the holder of an item row. */
    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createBaseViewHolder(parent, layoutResId)
    }

    /** Called once a new item holder exists, for subclasses that prepare it further. */
    protected open fun onItemViewHolderCreated(viewHolder: VH, viewType: Int) {}

    protected fun createBaseViewHolder(parent: ViewGroup, @LayoutRes layoutResId: Int): VH {
        return createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))
    }

    /** Wraps a row view; adapters whose holder type is not [BaseViewHolder] itself override this. */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH = BaseViewHolder(view) as VH

    override fun onBindViewHolder(holder: VH, position: Int) {
        when (holder.itemViewType) {
            LOAD_MORE_VIEW -> loadMoreModule.bindView(holder.itemView)
            FOOTER_VIEW, EMPTY_VIEW -> {}
            else -> convert(holder, getItem(position))
        }
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        if (isFixedViewType(holder.itemViewType)) {
            // The empty view, footer and load-more row span every column of a staggered grid.
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            // The empty view, footer and load-more row take a whole line of a grid.
            val itemLookup = manager.spanSizeLookup
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (isFixedViewType(getItemViewType(position))) {
                        manager.spanCount
                    } else {
                        itemLookup.getSpanSize(position)
                    }
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (attachedRecyclerView === recyclerView) {
            attachedRecyclerView = null
        }
    }

    private fun bindViewClickListener(viewHolder: VH) {
        onItemClickListener?.let { listener ->
            viewHolder.itemView.setOnClickListener { v ->
                val position = viewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(this, v, position)
                }
            }
        }
        onItemChildClickListener?.let { listener ->
            for (id in childClickViewIds) {
                val child = viewHolder.itemView.findViewById<View>(id) ?: continue
                if (!child.isClickable) {
                    child.isClickable = true
                }
                child.setOnClickListener { v ->
                    val position = viewHolder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemChildClick(this, v, position)
                    }
                }
            }
        }
    }

    private fun detached(view: View): View {
        (view.parent as? ViewGroup)?.removeView(view)
        return view
    }

    protected fun isFixedViewType(type: Int): Boolean {
        return type == EMPTY_VIEW || type == FOOTER_VIEW || type == LOAD_MORE_VIEW
    }

    companion object {
        private const val LOAD_MORE_VIEW = 0x10000222
        private const val FOOTER_VIEW = 0x10000333
        private const val EMPTY_VIEW = 0x10000555
    }
}
