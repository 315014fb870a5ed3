/*
 * Shows picked photos next to an add cell, choosing each row's layout by the item's itemType.
 * Picture items are loaded with Glide, centre-cropped and given 8dp rounded corners. The add
 * cell's layout is used as it is, with no binding. Clicks on the delete, picture and add views are
 * registered so the host can tell them apart by view id.
 */
package com.quamedex.moduleuser.ui.adapter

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
import com.quamedex.moduleuser.R
import draratia.ResourceUtils
import java.io.File

class PublishUploadPicAdapter : BaseMultiItemQuickAdapter<PhotoMultiBean, BaseViewHolder>() {
    companion object {
        /**
         * These values must match the itemType each PhotoMultiBean reports; a type that is not
         * registered in init has no layout to inflate.
         */
        const val TYPE_ITEM_ADD = 1
        const val TYPE_ITEM_PIC = 2
    }

    init {
        //Item type is used to judge the specified view type of each item.
        addItemType(TYPE_ITEM_PIC, R.layout.item_dialog_publish_account_pics)
        addItemType(TYPE_ITEM_ADD, R.layout.item_dialog_publish_account_pics_add)
        // Each call adds one more id to the clickable set, so all three views report child clicks.
        addChildClickViewIds(R.id.ivDel)
        addChildClickViewIds(R.id.ivPics)
        addChildClickViewIds(R.id.ivAdd)
    }

    /**
     * Paths starting with "http" (which includes "https") load as URLs; anything else is treated
     * as a local file path and wrapped in File.
     */
    private fun loadImage(helper: BaseViewHolder, item: PhotoBean) {
        if (item.imgPath.startsWith("http")) {
            // CenterCrop runs before RoundedCorners inside MultiTransformation, so the corners are
            // cut on the already-cropped image.
            Glide.with(context)
                .load(item.imgPath)
                .apply(
                    RequestOptions()
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(ResourceUtils.dpToPx(context, 8f))
                            )
                        )
                )
                .into(helper.getView<ImageView>(R.id.ivPics))
        } else {
            Glide.with(context)
                .load(File(item.imgPath))
                .apply(
                    RequestOptions()
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(ResourceUtils.dpToPx(context, 8f))
                            )
                        )
                )
                .into(helper.getView<ImageView>(R.id.ivPics))
        }

    }

    override fun convert(helper: BaseViewHolder, item: PhotoMultiBean) {
        // The add cell needs no data, so its branch is left empty.
        when (item.itemType) {
            TYPE_ITEM_ADD -> {

            }

            TYPE_ITEM_PIC -> {
                // Picture items must carry a picItem; if it is null, !! throws a
                // NullPointerException during binding.
                loadImage(helper, item.picItem!!)
            }
        }
    }
}
