/*
 * Binds BannerImage items into a small image list whose layout is passed in, and shows a flag on
 * the chosen image. The image itself is loaded here only when the layout is the detail horizontal
 * rectangle. Other layouts get only the flag, the cover handling and the click. Every bind
 * schedules the cover view to be hidden half a second later on the main thread. A tap on the image
 * reports the item and its layout position to the listener set through setItemClickListener.
 */
package com.quamedex.modulerent.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.BannerImage
import com.quamedex.libcommon.extension.loadImageWithSize
import com.quamedex.libcommon.extension.normalizeUrl
import com.quamedex.modulerent.R

class BannerSummaryIconAdapter(
    private val layoutId: Int,
    data: List<BannerImage>
) : BaseQuickAdapter<BannerImage, BaseViewHolder>(layoutId, data.toMutableList()) {
    private var itemClickListener: ((BannerImage?, Int) -> Unit)? = null

    private fun hideView(view: ImageView) {
        view.setVisibility(View.GONE)
    }

    override fun convert(holder: BaseViewHolder, item: BannerImage) {
        val iv = holder.getView<ImageView>(R.id.iv_equipment_img)
        val ivCover = holder.getView<ImageView>(R.id.iv_equipment_img_cover)
        // The flag visibility is set in both branches so that a recycled row does not keep the
        // flag of a previously chosen item.
        if (item.chooseImage) {
            holder.getView<ImageView>(R.id.iv_banner_choose).setVisibility(View.VISIBLE)
        } else {
            holder.getView<ImageView>(R.id.iv_banner_choose).setVisibility(View.GONE)
        }

        if (layoutId == R.layout.rent_rv_item_detail_horizontal_rectangle) {
            val url = normalizeUrl(item.imageUrl)
            val detailLong = R.drawable.rent_detail_long
            iv.loadImageWithSize(context, url, 0, detailLong, detailLong, 81, 50)
        }
        // The cover is hidden 500 ms after every bind, including rebinds of a recycled row.
        Handler(Looper.getMainLooper()).postDelayed(Runnable { this.hideView(ivCover) }, 500)

        iv.setOnClickListener(View.OnClickListener { view: View? ->
            itemClickListener?.invoke(
                item,
                holder.layoutPosition
            )
        })
    }

    fun setItemClickListener(listener: ((BannerImage?, Int) -> Unit)?) {
        itemClickListener = listener
    }
}
