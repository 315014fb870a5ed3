package com.quamedex.entity

/**
 * The phone-card and Pyoo recharge orders are created through the same recharge endpoint as the
 * other methods, so their result is a CreateRechargeBean.
 */
typealias OrderResult = CreateRechargeBean
