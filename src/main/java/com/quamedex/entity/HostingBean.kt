package com.quamedex.entity

/**
 * The calculated trusteeship (hosting) fee of an account.
 * No code reads its fields yet, so it declares none.
 */
class HostingBean
