/*
 * Extension functions on RentListBean turn its raw fields into display data. They build up to two
 * equipment tag strings, pick an image by one flat position across the cover images and then the
 * equipment images, and test layout and recommendation by comparing itemStyleFlag with "Trident"
 * and checking isFirstData.
 */
package com.quamedex.modulerent.vo

import com.quamedex.libcommon.extension.safeString

/**
 * 获取租用的标签列表
 */
fun RentListBean.getEquipTags(): List<String> {
    // Only the first two equip entries are used, and a null equip gives an empty list.
    val tags = arrayListOf<String>()
    this.equip?.let {
        val count = minOf(it.size, 2)
        for (i in 0 until count) {
            val rentEquipTag = it[i]
            // A dt_show_type other than 1 or 2 adds no tag, so the list can hold fewer entries
            // than were read.
            when (rentEquipTag.dt_show_type) {
                1 -> {//按数量描述
                    // For example, totalNum 3 with type name X gives "3 X".
                    tags.add("${rentEquipTag.totalNum} ${rentEquipTag.equipmentTypeName.safeString()}")
                }
                2 -> {//查看全部
                    val names = arrayListOf<String>()
                    rentEquipTag.equipmentList?.forEach {
                        // Empty names are skipped so the joined list has no blank items between
                        // commas.
                        if (it.equipmentName.safeString().isNotEmpty()) {
                            names.add(it.equipmentName.safeString())
                        }
                    }
                    tags.add(
                        "${rentEquipTag.equipmentTypeName.safeString()} ${names.joinToString(",")}"
                    )
                }
            }
        }
    }
    return tags
}

/**
 * 获取列表中的单张图片
 */
fun RentListBean.getMultiPic(position: Int): String {
    // Positions cover the cover images first and then carry on into the equipment images; any
    // position out of range returns an empty string.
    return if (accountCoverImages.isNullOrEmpty().not()) {
        if (accountCoverImages?.indices?.contains(position) ?: false) {
            accountCoverImages!![position]
        } else {
            if (accountEquipImages.isNullOrEmpty().not()) {
                // For example, with 3 cover images, position 4 gives childPos 1, which is the
                // second equipment image.
                val childPos = position - accountCoverImages!!.size
                if (accountEquipImages?.indices?.contains(childPos) ?: false) {
                    accountEquipImages!![childPos]
                } else {
                    ""
                }
            } else {
                ""
            }
        }
    } else {
        // With no cover images, the position indexes the equipment images directly.
        if (accountEquipImages.isNullOrEmpty()) {
            ""
        } else {
            if (accountEquipImages?.indices?.contains(position) ?: false)
                accountEquipImages!![position]
            else ""
        }
    }
}

/**
 * 是否为6图
 */
fun RentListBean.is6Pic(): Boolean = this.itemStyleFlag != "Trident"

/**
 * 是否为推荐的荣耀账号
 */
fun RentListBean.isRecommendValor(): Boolean = this.isFirstData && this.itemStyleFlag == "Trident"

/**
 * Holds for a first entry whose flag is not "Trident", the same test as is6Pic, so it never agrees
 * with isRecommendValor.
 */
fun RentListBean.isRecommendOther(): Boolean = this.isFirstData && this.itemStyleFlag != "Trident"
