/*
 * Carries one game's name, type, logo, download link and introduction text; every field is
 * non-null and has no default, so each value must be given.
 */
package com.quamedex.modulerent.vo

data class ChinaGameInfoBean(
  val downloadUrl: String,
  val gameExtendIntroduces: List<GameExtendIntroduce>,
  val gameId: String,
  val gameIntroduceText: String,
  val gameName: String,
  val gameType: String,
  val logoUrl: String
)
