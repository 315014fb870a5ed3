/*
 * Binds each GameZone to the user_single_item_select row: the zone name, a check box shown and
 * ticked only when the zone is selected, and a fixed drawable picked from the zone name.
 */
package com.quamedex.moduleuser.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GameZone
import com.quamedex.libcommon.manager.LogUtil
import com.quamedex.moduleuser.R

class SelectGameZoneAdapter :
    BaseQuickAdapter<GameZone, BaseViewHolder>(R.layout.user_single_item_select) {
    override fun convert(holder: BaseViewHolder, item: GameZone) {
        // Logs every bound item under the tag "PBL" through LogUtil's debug call.
        LogUtil.instance.debug("PBL", "item==$item")
        holder.getView<TextView>(R.id.tvGameName).text = item.zoneName
        val cbCheck = holder.getView<CheckBox>(R.id.cbCheck)
        cbCheck.isChecked = item.isSelected
        cbCheck.visibility = if (item.isSelected) View.VISIBLE else View.GONE

        val gameIcon = holder.getView<ImageView>(R.id.gameIcon)
        // Exact, case-sensitive match on zoneName, where Moonton, Facebook, PlayGame and Garena
        // each set a drawable.
        when (item.zoneName) {
            "Moonton" -> gameIcon.setImageResource(R.drawable.moonton_icon)
            "VK" -> {
                "VK"
            }

            "Facebook" -> gameIcon.setImageResource(R.drawable.user_ic_login_type_facebook)
            "PlayGame" -> gameIcon.setImageResource(R.drawable.user_ic_login_type_playgame)
            "Garena" -> gameIcon.setImageResource(R.drawable.user_ic_login_type_garena)
        }
    }
}
