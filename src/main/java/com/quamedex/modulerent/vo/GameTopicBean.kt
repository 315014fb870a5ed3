package com.quamedex.modulerent.vo

/**
 * The account or attribute topic of a game.
 * No code reads its fields yet, so it declares none.
 */
class GameTopicBean
