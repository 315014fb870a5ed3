package com.quamedex.entity

/**
 * One order of the user's treasure (lottery) records.
 * No code reads its fields yet, so it declares none.
 */
class TreasureOrderInfoBean
