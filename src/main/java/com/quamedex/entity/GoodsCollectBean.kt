package com.quamedex.entity

/**
 * One page of the user's collected or recently viewed accounts; pages is the server's page count.
 */
data class GoodsCollectBean(
    val pages: Int = 0,
    val result: List<Collect> = arrayListOf()
)
