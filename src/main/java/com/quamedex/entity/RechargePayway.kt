package com.quamedex.entity

/**
 * A pay way of the recharge page is a RechargeMethodItem of the pay-method list.
 */
typealias RechargePayway = RechargeMethodItem
