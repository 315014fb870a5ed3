package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulerent.R

/**
 * 评价“更多”弹窗中的操作项（删除、举报、屏蔽）
 */
class MoreActionAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.rent_item_more_action) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvMoreAction, item)
    }
}
