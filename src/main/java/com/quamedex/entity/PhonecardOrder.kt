package com.quamedex.entity

/**
 * A created phone-card recharge order.
 * No code reads its fields yet, so it declares none.
 */
class PhonecardOrder
