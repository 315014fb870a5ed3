package com.quamedex.entity

/**
 * One picture of an account's banner strip; chooseImage marks the one currently shown.
 */
data class BannerImage(
    val imageUrl: String? = "",
    var chooseImage: Boolean = false
)
