package com.quamedex.modulerent.vo

/**
 * The topic info (logo and background) of a game.
 * No code reads its fields yet, so it declares none.
 */
class GameLogoBean
