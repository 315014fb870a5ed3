package com.quamedex.modulerent.vo

/**
 * A category of the equipment screen's category list; isSelected marks the shown one.
 */
data class EquipmentCategoryVO(
    val categoryId: String? = null,
    val categoryName: String? = null,
    var isSelected: Boolean = false
) {
    var selected: Boolean
        @JvmName("getSelectedValue")
        get() = isSelected
        @JvmName("setSelectedValue")
        set(value) {
            isSelected = value
        }
}
