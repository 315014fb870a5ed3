package com.quamedex.entity

/**
 * The logged-in user's profile, also cached as JSON under "user_info". usableMoney is the platform
 * balance, freezeMoney the frozen (gold) amount; cancelStatus 1 while the account's deletion can
 * still be undone, else 0.
 */
data class UserInfoBean(
    val userId: String = "",
    val nickName: String? = "",
    val phone: String? = "",
    val avatar: String? = "",
    val usableMoney: Double = 0.0,
    val freezeMoney: Double = 0.0,
    val cancelStatus: Int = 0
)
