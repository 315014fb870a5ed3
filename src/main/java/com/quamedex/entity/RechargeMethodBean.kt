/*
 * Wraps the list of recharge methods held in item.
 */
package com.quamedex.entity

data class RechargeMethodBean(
    val item: List<RechargeMethodItem>
)
