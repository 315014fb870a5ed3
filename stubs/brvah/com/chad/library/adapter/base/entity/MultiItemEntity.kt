// Stand-in for com.github.CymChad:BaseRecyclerViewAdapterHelper 3.x, which no registry here serves.
package com.chad.library.adapter.base.entity

/** An item of a [com.chad.library.adapter.base.BaseMultiItemQuickAdapter]: its type picks the layout. */
interface MultiItemEntity {
    val itemType: Int
}
