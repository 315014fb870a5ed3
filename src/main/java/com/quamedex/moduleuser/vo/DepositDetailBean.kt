package com.quamedex.moduleuser.vo

/**
 * The detail of a rent withdrawal.
 * No code reads its fields yet, so it declares none.
 */
class DepositDetailBean
