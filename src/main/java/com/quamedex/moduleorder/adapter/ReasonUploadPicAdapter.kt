package com.quamedex.moduleorder.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.vo.PhotoBean
import com.quamedex.libcommon.vo.PhotoMultiBean
import com.quamedex.moduleorder.R
import draratia.ResourceUtils
import java.io.File

/**
 * Pictures of a complaint: TYPE_ITEM_ADD is the add tile, TYPE_ITEM_PIC a picked picture with its
 * delete button. A picture whose upload failed (PhotoBean.state 2) shows a retry hint; tapping it
 * is reported as a child click on ivPics.
 */
class ReasonUploadPicAdapter : BaseMultiItemQuickAdapter<PhotoMultiBean, BaseViewHolder>() {
    companion object {
        const val TYPE_ITEM_ADD = 1
        const val TYPE_ITEM_PIC = 2
    }

    init {
        addItemType(TYPE_ITEM_PIC, R.layout.item_order_complaint_pic)
        addItemType(TYPE_ITEM_ADD, R.layout.item_order_complaint_pic_add)
        addChildClickViewIds(R.id.ivDel, R.id.ivPics, R.id.ivAdd)
    }

    override fun convert(holder: BaseViewHolder, item: PhotoMultiBean) {
        when (item.itemType) {
            // The add tile binds no data; its layout is static.
            TYPE_ITEM_ADD -> {
            }

            TYPE_ITEM_PIC -> {
                // Picture items must carry picItem; a null value throws here.
                val picItem = item.picItem!!
                loadImage(holder, picItem)
                holder.setGone(R.id.tvPicState, picItem.state != 2)
            }
        }
    }

    private fun loadImage(holder: BaseViewHolder, item: PhotoBean) {
        // Paths starting with "http" load as URLs; anything else is a local file.
        val source: Any = if (item.imgPath.startsWith("http")) item.imgPath else File(item.imgPath)
        Glide.with(context)
            .load(source)
            .apply(
                RequestOptions().transform(
                    MultiTransformation(CenterCrop(), RoundedCorners(ResourceUtils.dpToPx(context, 4f)))
                )
            )
            .into(holder.getView<ImageView>(R.id.ivPics))
    }
}
