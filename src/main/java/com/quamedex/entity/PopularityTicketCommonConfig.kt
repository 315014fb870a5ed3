/*
 * Popularity ticket settings, and any of the three fields may be null.
 */
package com.quamedex.entity

data class PopularityTicketCommonConfig(
    val rechargeGiveItemList: List<RechargeGive>?,
    val regGive: Int?,
    val rentGive: Int?
)
