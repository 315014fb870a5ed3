/*
 * Binds each SelectGame to the same user_single_item_select row as SelectGameAdapter, showing
 * gameName, a check box visible only when the item is selected, and a logo loaded from
 * CommonUtils.normalizeUrl(logoUrl).
 */
package com.quamedex.moduleuser.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.SelectGame
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.moduleuser.R
import draratia.dp2px

class SelectGameAdapter2 :
    BaseQuickAdapter<SelectGame, BaseViewHolder>(R.layout.user_single_item_select) {
    override fun convert(holder: BaseViewHolder, item: SelectGame) {
        holder.getView<TextView>(R.id.tvGameName).text = item.gameName
        val cbCheck = holder.getView<CheckBox>(R.id.cbCheck)
        cbCheck.isChecked = item.isSelected
        // Unselected rows hide the box with GONE rather than showing it unticked, so only the
        // chosen row carries a mark.
        cbCheck.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        val myOptions = RequestOptions()

        // Transforms run in the order given: the image is center-cropped to the view first, then
        // its corners are rounded with a 5dp radius.
        myOptions.transforms(CenterCrop(), RoundedCorners(dp2px(context, 5f)))
        //加载圆角图片
        ImageLoader.instance
            .loadRounded(
                holder.getView(R.id.gameIcon),
                CommonUtils.normalizeUrl(item.logoUrl),
                myOptions
            )
    }
}
