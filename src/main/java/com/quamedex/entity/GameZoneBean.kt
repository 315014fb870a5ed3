package com.quamedex.entity

/**
 * The game zone list.
 * No code reads its fields yet, so it declares none.
 */
class GameZoneBean
