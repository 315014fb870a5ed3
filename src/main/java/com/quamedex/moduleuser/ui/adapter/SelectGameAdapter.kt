/*
 * Binds each Game to the user_single_item_select row used as a single-choice list: its title, a
 * check box that is ticked and shown only for the selected item, and a game icon with 8dp rounded
 * corners.
 */
package com.quamedex.moduleuser.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.Game
import draratia.dp2px

class SelectGameAdapter :
    BaseQuickAdapter<Game, BaseViewHolder>(R.layout.user_single_item_select){
    override fun convert(holder: BaseViewHolder, item: Game) {
        holder.getView<TextView>(R.id.tvGameName).text =item.title
        val cbCheck = holder.getView<CheckBox>(R.id.cbCheck)
        cbCheck.isChecked = item.isSelected
        cbCheck.visibility = if (item.isSelected) View.VISIBLE else View.GONE

        val mOptions = RequestOptions.bitmapTransform(RoundedCorners(dp2px(context, 8f)))
        // The URL is "https:" placed directly before imgurl, with no CommonUtils.normalizeUrl step
        // as in the other adapters.
        ImageLoader.instance
            .loadRounded(holder.getView(R.id.gameIcon), "https:" + item.imgurl, mOptions)
    }
}
