/*
 * Wraps the list of SelectGame entries in a single games property.
 */
package com.quamedex.entity

data class PublishSelectGameBean(
    val games: List<SelectGame>
)
