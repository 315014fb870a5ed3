package com.quamedex.entity

/**
 * The membership offers and the rule text shown on the VIP page. configItems is never null; the
 * page preselects its first item.
 */
data class VipInfoConfig(
    val ruleContent: String? = "",
    val configItems: List<UserVipInfoDetail> = arrayListOf()
)
