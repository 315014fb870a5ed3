/*
 * Course settings: team contest ids and their count, status and start date, all nullable.
 */
package com.quamedex.entity

data class CourseConfig(
    val contestTeamIds: List<Long>?,
    val courseId: Int?,
    val courseStatus: Int?,
    val contestTeamCount: Int?,//组队比赛队伍总数
    val startDate: String?//开课时间
)
