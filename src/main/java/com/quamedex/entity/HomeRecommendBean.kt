/*
 * Wraps a read-only List of Recommend entries in one holder.
 */
package com.quamedex.entity

data class HomeRecommendBean(
    val recommends: List<Recommend>
)
