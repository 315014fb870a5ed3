package com.quamedex.entity

/**
 * One page of the user's fund flow records.
 */
data class ConsumeDetailBean(
    val result: List<ConsumeDetailItem>? = arrayListOf()
)
