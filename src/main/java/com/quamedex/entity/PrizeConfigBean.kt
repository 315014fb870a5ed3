/*
 * Prize entry tied to a contest team, and every field is nullable.
 */
package com.quamedex.entity

data class PrizeConfigBean(
    val contestTeamId: Int?,
    val prizeContent: String?,
    val prizeId: Int?,
    val prizeImgUrl: String?
)
