package com.quamedex.entity

/**
 * The home shortcut buttons, in display order.
 */
data class HotAnchorListBean(
    val items: List<HotAnchor>? = arrayListOf()
)
