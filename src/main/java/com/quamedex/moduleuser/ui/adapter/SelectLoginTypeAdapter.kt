/*
 * Binds each Zone to the shared user_single_item_select row as a login-type choice: zonename as
 * the label, a check box shown and ticked only for the selected entry, and a platform drawable
 * chosen by name.
 */
package com.quamedex.moduleuser.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.Zone

class SelectLoginTypeAdapter :
    BaseQuickAdapter<Zone, BaseViewHolder>(R.layout.user_single_item_select) {
    override fun convert(holder: BaseViewHolder, item: Zone) {
        holder.getView<TextView>(R.id.tvGameName).text = item.zonename
        val cbCheck = holder.getView<CheckBox>(R.id.cbCheck)
        cbCheck.isChecked = item.isSelected
        // Both the tick and the visibility are written on every bind, so a recycled row never
        // shows a tick left over from another entry.
        cbCheck.visibility = if (item.isSelected) View.VISIBLE else View.GONE

        val gameIcon = holder.getView<ImageView>(R.id.gameIcon)
        // Exact, case-sensitive match on zonename. This list has Twitter but not Moonton, unlike
        // SelectGameZoneAdapter. Unlisted names show no image.
        when (item.zonename) {
            "Facebook" -> gameIcon.setImageResource(R.drawable.user_ic_login_type_facebook)
            "Twitter" -> gameIcon.setImageResource(R.drawable.twitter_icon)
            "PlayGame" -> gameIcon.setImageResource(R.drawable.user_ic_login_type_playgame)
            "Garena" -> gameIcon.setImageResource(R.drawable.user_ic_login_type_garena)
            else -> gameIcon.setImageDrawable(null)
        }
    }
}
