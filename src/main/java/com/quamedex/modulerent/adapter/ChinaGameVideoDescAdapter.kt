/*
 * Binds each GameExtendIntroduce to a row that shows the video name as text and the video cover.
 * The cover is loaded through ImageLoader with its corners rounded by 8 dp converted to pixels.
 */
package com.quamedex.modulerent.adapter

import android.widget.ImageView
import android.widget.TextView
import draratia.dp2px
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.GameExtendIntroduce

class ChinaGameVideoDescAdapter :
    BaseQuickAdapter<GameExtendIntroduce, BaseViewHolder>(R.layout.rent_rv_item_china_game_video, null) {

    override fun convert(holder: BaseViewHolder, item: GameExtendIntroduce) {
        // The rounding options are built on each bind because the radius is converted from dp
        // using the adapter's context.
        val roundedCorners =
            RequestOptions.bitmapTransform(RoundedCorners(dp2px(context, 8f)))
        ImageLoader.loadRounded(
            holder.getView<ImageView>(R.id.videoCover),
            item.videoCoverUrl,
            roundedCorners
        )
        holder.getView<TextView>(R.id.videoIntroduce).setText(item.videoName)
    }
}
