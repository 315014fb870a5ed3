/*
 * Binds each invitation record to a list row. The row shows a circle-cropped avatar from the
 * normalized image URL, the invitee's name, a registration status text and a reward status text
 * with its own color. The item's numeric status codes pick the strings and colors, and unknown
 * codes give blank text.
 */
package com.quamedex.invitation.invitation

import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.RecordItem
import com.quamedex.invitation.R
import com.quamedex.libcommon.extension.normalizeUrl
import com.quamedex.libcommon.manager.ImageLoader
import draratia.ResourceUtils

class InvitationRecordAdapter : BaseQuickAdapter<RecordItem, BaseViewHolder>(R.layout.item_invitation_record), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RecordItem) {
        holder.run {
            ImageLoader
                .loadRounded(holder.getView(R.id.ivInvitationHeadPic),
                    item.inviteesUserImag.normalizeUrl(), option = RequestOptions.bitmapTransform(CircleCrop())
                )

            getView<TextView>(R.id.tvUserName).text = item.inviteesUserName

            // Status 1 shows the order_done string, and 2 or 3 shows the register_done string.
            getView<TextView>(R.id.tvStatus).text = when (item.inviteesUserStatus) {
                1 -> ResourceUtils.getString(context, R.string.order_done)
                2,3 -> ResourceUtils.getString(context, R.string.register_done)
                else -> ""
            }
            
            getView<TextView>(R.id.tvMoneyStatus).apply {
               val textColor: Int
               // Money status 1, 2 and 3 each pick a string and a color; for example, 3 gives the
               // not_work string in color_b3b2bc.
               val text = when (item.inviteesUserMoneyStatus) {
                    1 -> {
                        textColor = ResourceUtils.getColor(context, R.color.color_ff8468)
                        ResourceUtils.getString(context, R.string.profit_get_to)
                    }
                   2 -> {
                        textColor = ResourceUtils.getColor(context, R.color.color_df_text)
                        ResourceUtils.getString(context, R.string.invitee_order)
                    }
                   3 -> {
                        textColor = ResourceUtils.getColor(context, R.color.color_b3b2bc)
                        ResourceUtils.getString(context, R.string.not_work)
                    }
                   else -> {
                       // -1 marks that no color was picked, so the check below keeps whatever text
                       // color the view already has.
                       textColor = -1
                       ""
                   }
                }
               this.text = text
               if (textColor != -1) {
                    setTextColor(textColor)
               }
            }
        }
    }
}
