/*
 * Holds aggregate review figures: a numeric average score, two counts kept as strings, and a Rate.
 */
package com.quamedex.entity

data class CommentAndRateEntity(
    val avgScore: Double,
    val count: String,
    val countUser: String,
    val rate: Rate
)
