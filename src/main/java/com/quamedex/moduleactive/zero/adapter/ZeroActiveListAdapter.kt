package com.quamedex.moduleactive.zero.adapter

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.libbase.cache.appCache
import com.quamedex.libcommon.manager.EventBusHelper
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.moduleactive.R

/**
 * 0元活动-账号列表：原价划线，空闲账号可点「领取」（发 active_zero_get，由活动页处理登录、充值与下单）
 */
class ZeroActiveListAdapter : BaseQuickAdapter<Result, BaseViewHolder>(R.layout.active_item_zero_account), LoadMoreModule {

    init {
        // 列表以 0 元活动样式展示，离开活动页时清除
        appCache.put("zero_active", 0)
        addChildClickViewIds(R.id.zeroGetView)
        setOnItemChildClickListener { _, _, position -> EventBusHelper.post("active_zero_get", data[position]) }
    }

    override fun convert(holder: BaseViewHolder, item: Result) {
        holder.setText(R.id.tv_account_title, item.accountTitle)
        holder.setText(R.id.tv_account_zone, "${item.gameName} · ${item.firstGameZoneName}")
        holder.getView<TextView>(R.id.tv_original_price).apply {
            text = context.getString(R.string.str_zero_price_original, AmountSpanFormatter.format(item.rentMoney).create())
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // 只有空闲且游戏未维护的账号可以领取
        holder.getView<TextView>(R.id.zeroGetView).isEnabled = item.gameStatus == 0 && item.accountSeatStatus == 0
    }
}
