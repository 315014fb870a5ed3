package com.quamedex.entity

/**
 * A created Pyoo recharge order.
 * No code reads its fields yet, so it declares none.
 */
class PyooOrderResultBean
