/*
 * Shows one row per equipment attribute with its name and item count, and fills a nested
 * horizontal icon list directly inside convert. The icon layout and image size are chosen by
 * imgType. Each bind clears the nested view's decorations and adds a spacing decoration, then sets
 * a new icon adapter. Icon taps pass the row's gameAttributeId to clickListener when one is set.
 * The constructor is protected and uses layout id 0 with no initial data.
 */
package com.quamedex.modulerent.adapter

import android.graphics.Rect
import android.view.View
import draratia.ResourceUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GameAttribute
import com.quamedex.entity.GameAttributeData
import com.quamedex.modulerent.R

class EquipmentSummaryAdapter2 protected constructor() :
    BaseQuickAdapter<GameAttribute, BaseViewHolder>(0, null) {
    inner class SummaryItemDecoration(private val spacing: Int): RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The first icon gets no left gap and each other icon gets half the spacing on both
            // sides, so neighbouring icons end up one full spacing apart.
            val position = parent.getChildAdapterPosition(view)
            // 第一个item左侧间距为0，其他item左侧间距为spacing/2
            outRect.left = if (position == 0) 0 else spacing / 2
            // 所有item右侧间距为spacing/2
            outRect.right = spacing / 2
        }
    }

    private var clickListener: ((String) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: GameAttribute) {
        // The text is name, colon, then count, e.g. "Helmet: 3"; a null name gives ": 3".
        holder.setText(
            R.id.tv_equipment_name,
            (item.attributeName ?: "") + ": " + item.gameAttributeDataList.size
        )
        val mRvEquipment = holder.getView<RecyclerView>(R.id.rv_equipment)
        mRvEquipment.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)


        // 图标

        // 清除之前的ItemDecoration，避免重复添加
        val itemDecorationCount = mRvEquipment.itemDecorationCount
        for (i in 0 until itemDecorationCount) {
            mRvEquipment.removeItemDecoration(mRvEquipment.getItemDecorationAt(i))
        }

        // 添加自定义ItemDecoration设置间距
        val spacing = ResourceUtils.dp2px(context,8f) // 8dp间距
        mRvEquipment.addItemDecoration(SummaryItemDecoration(spacing))
        var iconAdapter: BaseQuickAdapter<*, *>? = null
        val datas = mutableListOf<GameAttributeData>()
        // Any imgType other than 0, 1 or 2 leaves iconAdapter null and clears the nested list's
        // adapter.
        when (item.imgType) {
            0 -> {
                item.gameAttributeDataList.forEach {
                    // The suffix is added only when no imageView2 part exists; because the items
                    // are changed in place, rebinding the same row does not append it twice.
                    if (!"${it.imgUrl}".contains("?imageView2/")) it.imgUrl = "${it.imgUrl}?imageView2/1/w/94/h/94"
                    datas.add(it)
                }
                iconAdapter = EquipmentSummaryIconAdapter2(R.layout.rent_rv_item_equipment_summary_square, datas)
            }

            1 -> {
                item.gameAttributeDataList.forEach {
                    if (!"${it.imgUrl}".contains("?imageView2/")) it.imgUrl = "${it.imgUrl}?imageView2/1/w/150/h/88"
                    datas.add(it)
                }
                iconAdapter = EquipmentSummaryIconAdapter2(
                    R.layout.rent_rv_item_equipment_summary_horizontal_rectangle,
                    datas
                )
            }

            2 -> {
                item.gameAttributeDataList.forEach {
                    if (!"${it.imgUrl}".contains("?imageView2/")) it.imgUrl = "${it.imgUrl}?imageView2/1/w/136/h/94"
                    datas.add(it)
                }
                iconAdapter = EquipmentSummaryIconAdapter2(
                    R.layout.rent_rv_item_equipment_summary_vertical_rectangle,
                    datas
                )
            }
        }

        if (iconAdapter != null) {
            // Every icon in the row reports the row's attribute id, not an id taken from the
            // tapped item.
            iconAdapter.setOnItemClickListener {baseQuickAdapter, view, position ->
                onIconClick(item, baseQuickAdapter, view, position)
            }
            mRvEquipment.setAdapter(iconAdapter)
        } else {
            mRvEquipment.setAdapter(null)
        }
    }

    private fun onIconClick(
        item: GameAttribute,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {

        var id=   item.gameAttributeId;
        // The tap is dropped when the row has no id or no listener is set.
        if(id!=null&&clickListener!=null){
            clickListener?.invoke(id)
        }
    }
}
