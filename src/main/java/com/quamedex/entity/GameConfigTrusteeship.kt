/*
 * Groups trusteeship settings: intro texts, grading and pricing entries, a settlement cycle,
 * service-charge ratio tiers and an optional publish notice.
 */
package com.quamedex.entity

/**
 * Every field is nullable with an empty, zero or null default, so any subset can be omitted at
 * construction.
 */
data class GameConfigTrusteeship(
    val authTime: String? = "",
    val enabledStatus: Int? = 0,
    val gradingExtraLevel: Int? = 0,
    val gradingIntroList: List<String>? = arrayListOf(),
    val pricingIntroList: List<String>? = arrayListOf(),
    val settleCycleDay: Int? = 0,
    val trusteeshipIntro: String? = "",
    val gradingBaseList: List<GameConfigGrading>? = arrayListOf(),
    val pricingList: List<GameConfigPricing>? = arrayListOf(),
    val publishNotice: GameConfigPublishNotice? = null,
    val trusteeshipRatioList: List<GameConfigTrusteeshipRatio>? = arrayListOf()
)
