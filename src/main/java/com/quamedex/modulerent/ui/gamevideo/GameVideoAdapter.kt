package com.quamedex.modulerent.ui.gamevideo

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adaptermodule.AdapterModuleProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.ads.adpter.GameTagAdapter
import com.quamedex.entity.Result
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.WidgetGameVideoAccountTitleBinding
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 视频流的账号：视频、标题、价格、标签，收藏与租号按钮（点击交给 setOnChildClickListener）
 */
class GameVideoAdapter : BaseQuickAdapter<Result, BaseViewHolder>(R.layout.rent_rv_item_game_video),
    AdapterModuleProvider {
    private var childClickListener: ((View, View, Int) -> Unit)? = null

    fun setOnChildClickListener(listener: (itemView: View, childView: View, position: Int) -> Unit) {
        childClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: Result) {
        holder.getView<StandardGSYVideoPlayer>(R.id.bannerVideo)
            .setUp(item.videoUrls.firstOrNull()?.url.orEmpty(), true, item.accountTitle)
        val title = WidgetGameVideoAccountTitleBinding.bind(holder.itemView)
        title.tvTitle.text = item.accountTitle
        title.tvPrice.text = AmountSpanFormatter.formatAmount(item.rentMoney, 12, R.color.color_df_text_money, 18)
            .append("/" + context.getString(R.string.str_unit_hour)).create()
        title.tvCollect.setText(if (item.collectStatus == 1) R.string.str_rent_collected else R.string.str_rent_collect)
        title.accountTagsRV.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        title.accountTagsRV.adapter = GameTagAdapter(item.accountAttributeBindStatistics)
        for (child in listOf<View>(title.tvRent, title.lavCollect)) {
            child.setOnClickListener { childClickListener?.invoke(holder.itemView, child, holder.bindingAdapterPosition) }
        }
    }
}
