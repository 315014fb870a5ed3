/*
 * Binds icons for a nested equipment row, using the layout id passed in as the view type that
 * picks the image-load call and its size. Square and wide layouts load at fixed sizes with a
 * matching placeholder. The tall layout loads with center crop, at sizes read from dimension
 * resources. After each bind, a cover image view is hidden 300 ms later on the main thread.
 */
package com.quamedex.modulerent.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GameAttributeData
import com.quamedex.libcommon.extension.loadImageWithSize
import com.quamedex.libcommon.extension.loadImageWithSizeCenterCrop
import com.quamedex.libcommon.extension.normalizeUrl
import com.quamedex.modulerent.R

class EquipmentSummaryIconAdapter(layoutId: Int, data: List<GameAttributeData>) :
    BaseQuickAdapter<GameAttributeData, BaseViewHolder>(
        layoutId, data.toMutableList()
    ) {
    /**
     * Holds the layout id so convert can compare it with the three known layouts; for any other
     * id, no image is loaded.
     */
    private var viewType = layoutId

    override fun convert(holder: BaseViewHolder, item: GameAttributeData) {
        val ivEquipmentImg = holder.getView<ImageView>(R.id.iv_equipment_img)
        val ivEquipmentImgCover = holder.getView<ImageView>(R.id.ivEquipmentImgCover)
        when (viewType) {
            R.layout.rent_rv_item_equipment_summary_square -> {
                ivEquipmentImg.loadImageWithSize(
                    context,
                    item.imgUrl.normalizeUrl(),
                    0,
                    R.drawable.rent_detail_rectangle,
                    R.drawable.rent_detail_rectangle,
                    47,
                    47
                )
            }
            R.layout.rent_rv_item_equipment_summary_horizontal_rectangle -> {
                ivEquipmentImg.loadImageWithSize(
                    context,
                    item.imgUrl.normalizeUrl(),
                    0,
                    R.drawable.rent_detail_long,
                    R.drawable.rent_detail_long,
                    75,
                    44
                )
            }
            R.layout.rent_rv_item_equipment_summary_vertical_rectangle -> {
                // getDimension returns pixels for the current screen density, and toInt truncates
                // the fraction.
                ivEquipmentImg.loadImageWithSizeCenterCrop(
                    context,
                    item.imgUrl.normalizeUrl(),
                    0,
                    R.drawable.rent_detail_vertical,
                    R.drawable.rent_detail_vertical,
                    context.resources.getDimension(R.dimen.dp47).toInt(),
                    context.resources.getDimension(R.dimen.dp68).toInt()
                )
            }
        }

        // Posted on every bind with a new Handler. Nothing in this adapter makes the cover visible
        // again, so once hidden it stays hidden for that holder.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.postDelayed({
            // 隐藏封面
            hideView(ivEquipmentImgCover)
        }, 300)

    }

    private fun hideView(ivEquipmentImgCover: ImageView) {
        ivEquipmentImgCover.visibility = View.GONE
    }

}
