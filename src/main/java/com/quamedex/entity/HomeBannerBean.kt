/*
 * Wraps a read-only List of BannerItem entries in one holder.
 */
package com.quamedex.entity

data class HomeBannerBean(
    val list: List<BannerItem>
)
