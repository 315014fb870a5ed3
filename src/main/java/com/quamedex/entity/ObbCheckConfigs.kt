package com.quamedex.entity

/**
 * One obb check config of a game.
 * No code reads its fields yet, so it declares none.
 */
class ObbCheckConfigs
