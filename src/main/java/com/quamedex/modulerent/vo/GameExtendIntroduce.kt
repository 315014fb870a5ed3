package com.quamedex.modulerent.vo

/**
 * One introduction video of a game: its cover and its title.
 */
data class GameExtendIntroduce(
  val videoCoverUrl: String = "",
  val videoName: String? = ""
)
