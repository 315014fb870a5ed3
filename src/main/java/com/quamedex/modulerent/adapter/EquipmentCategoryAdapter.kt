/*
 * Lists equipment categories, with each row showing its name. One row is marked as selected with a
 * flag icon and a white background, and the others get a gray background. The selected flag lives
 * in each EquipmentCategoryVO, so setSelectedPosition rewrites it for the whole list and redraws,
 * while convert only reads it.
 */
package com.quamedex.modulerent.adapter

import draratia.getResColor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.EquipmentCategoryVO

/**
 * 设备分类适配器。
 */
class EquipmentCategoryAdapter :
    BaseQuickAdapter<EquipmentCategoryVO, BaseViewHolder>(R.layout.rent_rv_item_equipment_category, null) {
    /**
     * 设置选中项的位置。
     * @param selectedPosition 要选中的位置。
     */
    fun setSelectedPosition(selectedPosition: Int) {
        // 重置所有项的选中状态
        if (data.isNotEmpty()) {
            // Every item is rewritten, not just the old and new selections, so exactly one item is
            // selected when the position is in range. For example, 2 in a list of four leaves only
            // index 2 true, while -1 or 4 clears them all.
            for (i in data.indices) {
                // 选中状态，用于切换背景色和选中标记
                data[i].selected = i == selectedPosition
            }
            // A full refresh is used because any number of rows may have changed. When the data is
            // empty, nothing is redrawn.
            notifyDataSetChanged()
        }
    }

    /**
     * 绑定数据到视图
     * <p>
     * 此方法重写了父类的convert方法，用于在列表项中绑定具体的数据到视图上
     * 它是列表适配器中的关键方法，负责将数据模型中的数据映射到视图元素上，实现数据与视图的关联
     *
     * @param holder BaseViewHolder 视图持有者，通过 setText() 方法为视图动态赋值
     * @param item   EquipmentCategoryVO 实体类，根据选中状态改变背景色
     */
    override fun convert(holder: BaseViewHolder, item: EquipmentCategoryVO) {
        val category = item.categoryName
        // 设置分类名称
        holder.setText(R.id.tv_category, category.orEmpty())
        // 同步选中状态
        holder.setVisible(R.id.iv_flag, item.selected)
        // 设置选中项的背景色
        if (item.selected) {
            // 选中状态
            holder.itemView.setBackgroundColor(getResColor(context, R.color.color_df_white))
        } else {
            // Both colours are set explicitly so that a recycled row never keeps the background of
            // its previous state.
            holder.itemView.setBackgroundColor(getResColor(context, R.color.color_df_gray_level5))
        }
    }
}
