/*
 * Holds contest details where every field may be absent, including course, ticket and prize
 * configuration; only status decides competitionEnd.
 */
package com.quamedex.entity

data class ContestCompetitionBean(
    val competitionName: String?,
    val contestCompetitionId: Long?,
    val contestImgUrl: String?,
    val contestStatus: Int?,
    val schoolName: String?,
    val showContentList: List<String>?,
    val startTime: String?,
    val status: Int?,
    val endTime: String?,
    val courseConfigItemList:List<CourseConfig>?,
    val courseCurrent:CourseConfig?,
    val popularityTicketCommonConfig:PopularityTicketCommonConfig?,
    val prizeConfigItemList: List<PrizeConfigBean>?
){
    /**
     * Returns true when status is null or 0, and false for any other value, such as 1.
     */
    fun competitionEnd(): Boolean {
        return status==null||status==0
    }
}
