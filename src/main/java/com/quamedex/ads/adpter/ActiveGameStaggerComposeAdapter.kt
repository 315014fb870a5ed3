/*
 * Shows Result items in a RecyclerView, choosing one of three providers per position and passing
 * attach and detach events to optional callbacks. getItemType decides the layout type, which the
 * base adapter matches to one of the providers added in init.
 */
package com.quamedex.ads.adpter

import adaptermodule.AdapterModuleProvider
import android.view.View
import callback.ItemViewFunction
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.entity.is6Pic
import com.quamedex.entity.needHeader
import viewtype.HeaderRowType
import viewtype.ThreePicRowType
import viewtype.SixPicRowType
import brinovia.HeaderPicProvider
import brinovia.SixPicProvider
import brinovia.ThreePicProvider

/**
 * Multi-type adapter that picks the header, six-picture or default layout per item.
 */
class ActiveGameStaggerComposeAdapter :
    BaseProviderMultiAdapter<Result>(), AdapterModuleProvider{

    private var attachCallback: ItemViewFunction?=null
    private var detachCallback: ((Int, View)->Unit)?=null

    init {
        addItemProvider(HeaderPicProvider())
        addItemProvider(ThreePicProvider())
        addItemProvider(SixPicProvider())
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val pos = holder.bindingAdapterPosition
        // bindingAdapterPosition is negative when the holder is not bound, and the size check
        // rejects positions past the end, so data[pos] is only read for a valid index.
        if (pos < 0 || pos >= data.size) return
        attachCallback?.invoke(data[pos], pos, holder.itemView)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        val pos = holder.bindingAdapterPosition
        if (pos >= 0 && pos < data.size) {
            detachCallback?.invoke(pos, holder.itemView)
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun getItemType(data: List<Result>, position: Int): Int {
        val item = data[position]
        // needHeader is checked first, so an item that is both header and six-picture gets the
        // header layout; every other item falls back to three pictures.
        return when {
            item.needHeader() -> HeaderRowType().getLayoutType()
            item.is6Pic() -> SixPicRowType().getLayoutType()
            else -> ThreePicRowType().getLayoutType()
        }
    }
}
