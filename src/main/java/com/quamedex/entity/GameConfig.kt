/*
 * Game id and publish status, both nullable and defaulting to 0.
 */
package com.quamedex.entity

data class GameConfig(
    val gameId: Int? = 0,
    val publishStatus: Int? = 0
)
