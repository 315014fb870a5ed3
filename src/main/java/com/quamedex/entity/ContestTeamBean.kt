/*
 * Holds one page of team results with its paging counts; total is a String and result may be null.
 */
package com.quamedex.entity

data class ContestTeamBean(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val result: List<TeamInfo>?,
    val total: String,
)
