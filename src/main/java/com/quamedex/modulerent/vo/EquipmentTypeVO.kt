package com.quamedex.modulerent.vo

/**
 * One equipment group of a rent account. dt_show_type 1 shows the group as "totalNum name", 2
 * lists the names of its equipment.
 */
data class EquipmentTypeVO(
    var dt_show_type: Int = 0,
    var totalNum: Int = 0,
    var equipmentTypeName: String? = null,
    var equipmentList: List<Equipment>? = null
) {
    data class Equipment(
        var equipmentName: String? = null
    )
}
