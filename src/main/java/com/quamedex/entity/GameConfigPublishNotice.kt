/*
 * Holds a title, a content string and a list of strings; content has no default, so it must always
 * be passed.
 */
package com.quamedex.entity

data class GameConfigPublishNotice(
    val contentList: List<String>? = ArrayList(),
    val content: String,
    val title: String? = "",
)
