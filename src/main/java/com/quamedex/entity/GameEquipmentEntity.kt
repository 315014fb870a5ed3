/*
 * Wraps a non-null list of GameAttribute2 entries that has no default and so must always be
 * passed.
 */
package com.quamedex.entity

data class GameEquipmentEntity(
    val gameAttributeList : ArrayList<GameAttribute2>
)
