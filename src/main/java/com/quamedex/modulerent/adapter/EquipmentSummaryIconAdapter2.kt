/*
 * Loads each item's normalized image URL into the icon view of whatever layout id it is given,
 * with no placeholder chosen per layout and no click handling of its own.
 */
package com.quamedex.modulerent.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GameAttributeData
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.extension.normalizeUrl
import com.quamedex.modulerent.R

class EquipmentSummaryIconAdapter2(layoutId: Int, data: List<GameAttributeData>) :
    BaseQuickAdapter<GameAttributeData, BaseViewHolder>(layoutId, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: GameAttributeData) {
        holder.getView<ImageView>(R.id.iv_equipment_img).loadImage(
            context,
            item.imgUrl.normalizeUrl(),
            0
        )
    }
}
