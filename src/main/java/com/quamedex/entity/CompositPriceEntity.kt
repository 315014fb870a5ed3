package com.quamedex.entity

/**
 * The reply of the account rate and sale order endpoints.
 * No code reads its fields yet, so it declares none.
 */
class CompositPriceEntity
