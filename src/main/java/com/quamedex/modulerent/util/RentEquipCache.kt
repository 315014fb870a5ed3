package com.quamedex.modulerent.util

import com.quamedex.entity.GameAttribute

/**
 * 账号装备的内存缓存：详情页按账号 id 存入，装备页按 id 取出
 */
object RentEquipCache {
    private val equipment = HashMap<String, List<GameAttribute>>()

    fun putEquipment(rentId: String, attributes: List<GameAttribute>) {
        equipment[rentId] = attributes
    }

    fun getEquipment(rentId: String): List<GameAttribute>? = equipment[rentId]
}
