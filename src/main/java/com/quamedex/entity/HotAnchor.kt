package com.quamedex.entity

/**
 * A home shortcut button. anchorType 0 is a link; jumpLink is never null, so it can be searched
 * directly. anchorName and imgUrl are the button's label and icon.
 */
data class HotAnchor(
    val anchorType: Int? = 0,
    val jumpLink: String = "",
    val anchorName: String? = "",
    val imgUrl: String? = ""
)
