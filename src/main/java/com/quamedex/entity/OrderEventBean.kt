package com.quamedex.entity

/**
 * Whether an order needs an event report.
 * No code reads its fields yet, so it declares none.
 */
class OrderEventBean
