/*
 * Carries one attribute's name, id and extra status; every field is nullable yet defaults to a
 * non-null value.
 */
package com.quamedex.entity

data class GameConfigAttribute(
	val attributeName: String? = "",
	val gameAttributeId: Int? = 0,
	val attributeExtraStatus: Int? = 0
)
