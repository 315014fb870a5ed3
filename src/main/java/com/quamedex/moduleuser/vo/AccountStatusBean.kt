package com.quamedex.moduleuser.vo

/**
 * One status tab of an account or order list: its title, the status id the list filters by, and
 * the count shown beside the title. itemNum is mutable so a list refresh can update the count.
 */
data class AccountStatusBean(
    val statusName: String,
    val statusId: Int,
    var itemNum: Int = 0
)
