// Stand-in for com.github.CymChad:BaseRecyclerViewAdapterHelper 3.x, which no registry here serves.
package com.chad.library.adapter.base

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** An adapter whose items pick their layout by [MultiItemEntity.itemType]; see [addItemType]. */
abstract class BaseMultiItemQuickAdapter<T : MultiItemEntity, VH : BaseViewHolder> @JvmOverloads constructor(
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(0, data) {

    private val layouts = SparseIntArray()

    /** Items of [type] are inflated from [layoutResId]. */
    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layoutResId = layouts.get(viewType, 0)
        require(layoutResId != 0) { "No layout was added for item type $viewType" }
        return createBaseViewHolder(parent, layoutResId)
    }
}
