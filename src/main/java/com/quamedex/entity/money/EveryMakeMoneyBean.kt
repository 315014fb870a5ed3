package com.quamedex.entity.money

/**
 * One record of the user's coin and cash details.
 * No code reads its fields yet, so it declares none.
 */
class EveryMakeMoneyBean
