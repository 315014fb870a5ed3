/*
 * Binds each GameAttribute as a row with a title made from the attribute name and its entry count,
 * plus a horizontal inner list of the attribute's entries. The row's imgType chooses one of three
 * inner layouts and the size suffix added to each entry's image URL. The entries go into an
 * EquipmentSummaryIconAdapter2 that is set on the inner list. A click on any inner entry reports
 * the outer attribute's gameAttributeId to the optional itemClickListener, so the callback learns
 * which attribute was tapped, not which entry.
 */
package com.quamedex.modulerent.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import draratia.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GameAttribute
import com.quamedex.entity.GameAttributeData
import com.quamedex.modulerent.R

class BannerSummaryAdapter :
    BaseQuickAdapter<GameAttribute, BaseViewHolder>(R.layout.rent_rv_item_equipment_summary, null) {
    private var itemClickListener: ((String) -> Unit)? = null

    /**
     * Sets half the spacing on each side so that neighbouring items end up one full spacing apart,
     * and the first item gets no left inset. For example, with a spacing of 16 px, item 0 gets 0
     * on the left and 8 on the right, and item 1 gets 8 on the left, which leaves a 16 px gap
     * between them.
     */
    inner class SummaryItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // 第一个 Item 左侧不留间距
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0
            } else {
                outRect.left = spacing / 2
            }
            outRect.right = spacing / 2
        }
    }

    override fun convert(holder: BaseViewHolder, item: GameAttribute) {
        // The title is the name, a colon and the entry count, for example "Color: 3" for an
        // attribute named Color with three entries. A null name gives just ": 3".
        holder.setText(
            R.id.tv_equipment_name,
            (item.attributeName ?: "") + ": " + (item.gameAttributeDataList
                .size)
        )
        val rvEquipment = holder.getView<RecyclerView>(R.id.rv_equipment)
        // The layout manager and the decoration are set again on every bind because row views are
        // recycled, and the inner RecyclerView keeps whatever a previous row set on it.
        rvEquipment.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        val count = rvEquipment.getItemDecorationCount()
        // Old decorations are removed before the new one is added, so repeated binds of a recycled
        // row do not stack extra spacing.
        for (i in 0 until count) {
            rvEquipment.removeItemDecoration(rvEquipment.getItemDecorationAt(i))
        }
        rvEquipment.addItemDecoration(
            SummaryItemDecoration(
                dp2px(
                    context,
                    8f
                )
            )
        )
        var equipmentAdapter: BaseQuickAdapter<GameAttributeData, BaseViewHolder>? = null
        // A new list is built on each bind. Its entries are the same objects as in
        // item.gameAttributeDataList, so the URL changes below also change the outer data.
        val mDataList: MutableList<GameAttributeData> = ArrayList<GameAttributeData>()

        when (item.imgType) {
            0 -> {
                var i = 0
                while (i < item.gameAttributeDataList.size) {
                    val data = item.gameAttributeDataList[i]
                    // The endsWith check stops the suffix from being added a second time when the
                    // row is bound again, because the first bind already changed the entry objects
                    // themselves.
                    if (data.imgUrl?.endsWith("?imageView2/1/w/94/h/94") != true) {
                        data.imgUrl += "?imageView2/1/w/94/h/94"
                    }
                    mDataList.add(data)
                    i++
                }
                equipmentAdapter =
                    EquipmentSummaryIconAdapter2(R.layout.rent_rv_item_equipment_summary_square, mDataList)
            }

            // Same steps as type 0, but with the horizontal-rectangle suffix and layout.
            1 -> {
                var i = 0
                while (i < item.gameAttributeDataList.size) {
                    val data = item.gameAttributeDataList[i]
                    if (data.imgUrl?.endsWith("?imageView2/1/w/150/h/88") != true) {
                        data.imgUrl += "?imageView2/1/w/150/h/88"
                    }
                    mDataList.add(data)
                    i++
                }
                equipmentAdapter =
                    EquipmentSummaryIconAdapter2(R.layout.rent_rv_item_equipment_summary_horizontal_rectangle, mDataList)
            }

            // Same steps as type 0, but with the vertical-rectangle suffix and layout.
            2 -> {
                var i = 0
                while (i < item.gameAttributeDataList.size) {
                    val data = item.gameAttributeDataList[i]
                    if (data.imgUrl?.endsWith("?imageView2/1/w/136/h/94") != true) {
                        data.imgUrl += "?imageView2/1/w/136/h/94"
                    }
                    mDataList.add(data)
                    i++
                }

                equipmentAdapter =
                    EquipmentSummaryIconAdapter2(R.layout.rent_rv_item_equipment_summary_vertical_rectangle, mDataList)
            }
        }
        // For any other imgType no adapter is built, so the inner list is left without one.
        if (null != equipmentAdapter) {
            // Every entry reports the same outer gameAttributeId. The click is dropped when that
            // id is null.
            equipmentAdapter.setOnItemClickListener { _, _, _ ->
                val itemId =
                    item.gameAttributeId
                if (null != itemId) {
                    itemClickListener?.invoke(itemId)
                }
            }
            rvEquipment.setAdapter(equipmentAdapter)
        } else {
            // Clearing the adapter stops a recycled row from showing the entries of a row it
            // displayed before.
            rvEquipment.setAdapter(null)
        }
    }
}
