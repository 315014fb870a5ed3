/*
 * Shows a fixed no-results recommendation row for item type 5, and convert binds nothing. In a
 * staggered grid the row spans all columns only at layout position 0. At any other position the
 * flag is set back to false, so a recycled holder does not keep an old span.
 */
package app.rent.provider

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.modulerent.R

class SearchNoneRecommendProvider : BaseItemProvider<Result>() {
    override val layoutId: Int
        get() = R.layout.rent_rv_item_search_none_recommend

    override val itemViewType: Int
        get() = 5

    override fun convert(helper: BaseViewHolder, data: Result) {
        bindEmpty(helper,data)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = holder.layoutPosition == 0
        }
    }

    // The layout is static; there is nothing to bind.
    fun bindEmpty(helper: BaseViewHolder, item: Result){
        
    }
}
