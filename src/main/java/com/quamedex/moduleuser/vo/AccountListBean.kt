package com.quamedex.moduleuser.vo

/**
 * One page of the user's published accounts; total counts all of them, not just this page.
 */
data class AccountListBean(
    val total: Int = 0,
    val result: List<Result>? = arrayListOf()
)
