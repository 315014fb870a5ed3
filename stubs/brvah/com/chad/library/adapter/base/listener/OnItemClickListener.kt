// Stand-in for com.github.CymChad:BaseRecyclerViewAdapterHelper 3.x, which no registry here serves.
package com.chad.library.adapter.base.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/** A tap on a whole item; [position] is the item's index in the adapter's data. */
fun interface OnItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
