// Stand-in for com.github.CymChad:BaseRecyclerViewAdapterHelper 3.x, which no registry here serves.
// Not named BaseItemProvider.kt: that path holds the project's excluded copy, and the build lays both trees into one.
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Inflates and binds the rows of one item type of a [BaseProviderMultiAdapter].
 */
abstract class BaseItemProvider<T> {

    /** The adapter's context; set when the adapter creates this provider's first row. */
    lateinit var context: Context

    private var adapter: BaseProviderMultiAdapter<T>? = null
    private val childClickViewIds = ArrayList<Int>()

    abstract val itemViewType: Int

    abstract val layoutId: Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    /** A tap on one of the child views registered with [addChildClickViewIds]. */
    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    /** The adapter this provider is registered with. */
    open fun getAdapter(): BaseProviderMultiAdapter<T>? = adapter

    internal fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        this.adapter = adapter
    }

    /** Child views (by id) whose taps go to [onChildClick]. */
    fun addChildClickViewIds(@IdRes vararg ids: Int) {
        for (id in ids) {
            childClickViewIds.add(id)
        }
    }

    fun getChildClickViewIds(): List<Int> = childClickViewIds
}
