package com.quamedex.entity

/**
 * The package info of a game: gamePackage is the package name the game is launched by.
 */
class GameInfoBean(val gamePackage: String = "")
