package com.quamedex.libcommon.vo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * An item of a picture grid: itemType 1 is the add tile, 2 a picked picture carried in picItem.
 */
data class PhotoMultiBean(
    override val itemType: Int
) : MultiItemEntity {
    var picItem: PhotoBean? = null
}
