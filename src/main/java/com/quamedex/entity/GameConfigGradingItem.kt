/*
 * Holds one grading band: a begin and end attribute number tied to a level.
 */
package com.quamedex.entity

data class GameConfigGradingItem(
	val attributeNumBegin: Int? = 0,
	val attributeNumEnd: Int? = 0,
	val level: Int? = 0
)
