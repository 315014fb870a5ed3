package com.quamedex.modulemoney.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulemoney.R
import com.quamedex.modulemoney.bean.TaskItemModel

/**
 * 赚钱页的任务列表：图标、任务名、说明；点击由页面按位置处理
 */
class TaskItemAdapter(items: MutableList<TaskItemModel>) :
    BaseQuickAdapter<TaskItemModel, BaseViewHolder>(R.layout.money_rv_item_task, items) {

    override fun convert(holder: BaseViewHolder, item: TaskItemModel) {
        holder.setImageResource(R.id.image_task_icon, item.resId)
            .setText(R.id.text_task_title, item.title)
            .setText(R.id.text_task_des, item.des)
            // An empty description leaves no blank line under the title.
            .setGone(R.id.text_task_des, item.des.isEmpty())
    }
}
