// Stand-in for com.github.CymChad:BaseRecyclerViewAdapterHelper 3.x, which no registry here serves.
package com.chad.library.adapter.base

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * An adapter that hands each item type to its own [BaseItemProvider]: [getItemType] names the
 * type of an item, and the provider registered for that type inflates and binds the row.
 */
abstract class BaseProviderMultiAdapter<T> @JvmOverloads constructor(
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, BaseViewHolder>(0, data) {

    private val providers = SparseArray<BaseItemProvider<T>>()

    /** The item type of data[position]; a provider with that itemViewType must be registered. */
    protected abstract fun getItemType(data: List<T>, position: Int): Int

    /** Registers [provider] for the items whose type is its itemViewType. */
    open fun addItemProvider(provider: BaseItemProvider<T>) {
        provider.setAdapter(this)
        providers.put(provider.itemViewType, provider)
    }

    protected open fun getItemProvider(viewType: Int): BaseItemProvider<T>? = providers.get(viewType)

    override fun getDefItemViewType(position: Int): Int = getItemType(data, position)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val provider = checkNotNull(getItemProvider(viewType)) { "No item provider for view type $viewType" }
        provider.context = parent.context
        return provider.onCreateViewHolder(parent, viewType)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        val provider = getItemProvider(viewType) ?: return
        // A provider's child views report to the adapter's child listener when one is set, and
        // to the provider's onChildClick otherwise.
        for (id in provider.getChildClickViewIds()) {
            val child = viewHolder.itemView.findViewById<View>(id) ?: continue
            if (!child.isClickable) {
                child.isClickable = true
            }
            child.setOnClickListener { v ->
                val position = viewHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION || position >= data.size) {
                    return@setOnClickListener
                }
                val listener = getOnItemChildClickListener()
                if (listener != null) {
                    listener.onItemChildClick(this, v, position)
                } else {
                    provider.onChildClick(viewHolder, v, data[position], position)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        getItemProvider(holder.itemViewType)?.convert(holder, item)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        getItemProvider(holder.itemViewType)?.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        getItemProvider(holder.itemViewType)?.onViewDetachedFromWindow(holder)
    }
}
