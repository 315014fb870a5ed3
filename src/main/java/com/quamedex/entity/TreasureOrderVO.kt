package com.quamedex.entity

/**
 * A bought treasure (lottery) order.
 * No code reads its fields yet, so it declares none.
 */
class TreasureOrderVO
