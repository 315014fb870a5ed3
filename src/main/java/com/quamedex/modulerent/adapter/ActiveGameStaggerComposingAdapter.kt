/*
 * Shows a list of Result items with two item providers and picks one for each item by whether
 * is6Pic() holds. The RecyclerView attach and detach callbacks are passed on to two optional
 * listener fields, together with the position and the row's root view. The attach listener also
 * receives the data item. Both hooks skip holders whose binding position is outside the current
 * data, such as rows that were already removed.
 */
package com.quamedex.modulerent.adapter

import adaptermodule.AdapterModuleProvider
import android.view.View
import callback.ItemViewFunction
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.entity.is6Pic
import app.rent.provider.ActiveThreePicProvider
import app.rent.provider.ActiveSixPicProvider

open class ActiveGameStaggerComposingAdapter : BaseProviderMultiAdapter<Result>(), AdapterModuleProvider {
    private var detachListener: ((Int, View) -> Unit)? = null
    private var attachListener: ItemViewFunction? = null

    init {
        addItemProvider(ActiveThreePicProvider())
        addItemProvider(ActiveSixPicProvider())
    }

    /**
     * Returns 2 for items where is6Pic() is true and 1 otherwise. The library sends each position
     * to the registered provider whose item type matches, so these values must match the types the
     * two providers declare.
     */
    protected override fun getItemType(data: List<Result>, position: Int): Int {
        return if (data[position].is6Pic()) 2 else 1
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder has no current
        // position, and the indices check below filters that out.
        val position = holder.bindingAdapterPosition
        if (position in data.indices) {
            this.attachListener?.invoke(this.data[position], position, holder.itemView)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        val position = holder.bindingAdapterPosition
        if (position in data.indices) {
            this.detachListener?.invoke(position, holder.itemView)
        }
        // The detach listener runs before the library's own detach handling, which is the reverse
        // of the order used in the attach hook above.
        super.onViewDetachedFromWindow(holder)
    }

    companion object
}
