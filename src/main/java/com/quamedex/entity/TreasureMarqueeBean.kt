package com.quamedex.entity

/**
 * The winners' marquee: recently drawn treasures, each with its winner and winning code.
 */
data class TreasureMarqueeBean(
    val items: List<ResultInfo>? = arrayListOf()
)
