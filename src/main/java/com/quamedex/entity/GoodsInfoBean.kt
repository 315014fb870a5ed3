package com.quamedex.entity

/**
 * One page of rent accounts; pages is the server's page count.
 */
data class GoodsInfoBean(
    val pages: Int = 0,
    val result: List<Result> = arrayListOf()
)
