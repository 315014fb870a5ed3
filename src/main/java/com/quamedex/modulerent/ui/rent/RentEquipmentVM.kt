package com.quamedex.modulerent.ui.rent

import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.GameAttribute
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.modulerent.vo.EquipmentCategoryVO

/**
 * 账号装备：装备分类列表，以及所选分类的装备
 */
class RentEquipmentVM : QuameDexBaseViewModel() {
    val categories = MutableLiveData<List<EquipmentCategoryVO>>()
    val attribute = MutableLiveData<GameAttribute>()
    private var equipment: List<GameAttribute> = emptyList()

    fun loadEquipment(attributes: List<GameAttribute>) {
        equipment = attributes
        categories.value = attributes.map { EquipmentCategoryVO(it.gameAttributeId, it.attributeName) }
    }

    fun selectCategory(categoryId: String?) {
        equipment.firstOrNull { it.gameAttributeId == categoryId }?.let { attribute.value = it }
    }
}
