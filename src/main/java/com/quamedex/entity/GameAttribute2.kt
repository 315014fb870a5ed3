/*
 * Attribute record with a parent id and a data count rather than a data list; not Parcelable.
 */
package com.quamedex.entity

data class GameAttribute2(
    val imgType: Int,
    val parentId: String,
    val attributeDataNum: Long,
    val attributeName: String? ="",
    val gameAttributeId: String? ="",
    val attributeExtraStatus: Int? = 0
)
