package com.quamedex.entity

/**
 * The custom data a rewarded ad carries for server-side verification, sent as JSON. A rewarded
 * account load fills deviceId and accountSetId; a home video load fills userIp and setId. Gson
 * leaves the null fields out.
 */
data class RewardVideoParam(
    val userId: String,
    val deviceId: String? = null,
    val accountSetId: String? = null,
    val userIp: String? = null,
    val setId: String? = null
)
