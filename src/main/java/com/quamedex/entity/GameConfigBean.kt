/*
 * Gathers one game's attribute list with its rent, sale and trusteeship configs, plus ids and
 * name.
 */
package com.quamedex.entity

data class GameConfigBean(
	val attributeList: List<GameAttribute2>? = ArrayList(),
	val rentConfig: GameConfigInfo? = null,
	val saleConfig: GameConfigInfo? = null,
	val trusteeshipConfig: GameConfigTrusteeship? = null,
	val gameConfigId: Int? = 0,
	val gameId: Int = -1,
	val gameName: String? = ""
)
