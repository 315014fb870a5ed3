package com.quamedex.entity

/**
 * The package info of a game.
 * No code reads its fields yet, so it declares none.
 */
class GameInfoBean
