package com.quamedex.entity

/**
 * The user's contact info for an order.
 * No code reads its fields yet, so it declares none.
 */
class UserContactInfoBean
