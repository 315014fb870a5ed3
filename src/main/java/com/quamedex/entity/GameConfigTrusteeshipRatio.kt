/*
 * One service-charge ratio tier, bounded by a beginning and an ending order count.
 */
package com.quamedex.entity

data class GameConfigTrusteeshipRatio(
    val orderNumBegin: Int? = 0,
    val orderNumEnd: Int? = 0,
    val serviceChargeRatio: Double? = 0.0
)
