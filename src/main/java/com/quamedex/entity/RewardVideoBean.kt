package com.quamedex.entity

/**
 * The user's reward-video activity state. subjectUrl is the activity's web page, opened for users
 * without qualification.
 */
data class RewardVideoBean(
    // 1: the user may join the activity
    val qualificationStatus: Int? = 0,
    // 1: every account is on the activity shelf, 2: only accountSetIds are
    val shelfType: Int? = 1,
    val accountSetIds: List<Long>? = arrayListOf(),
    val subjectUrl: String? = ""
) {
    fun hasQualification(): Boolean = qualificationStatus == 1

    fun partShelf(): Boolean = shelfType == 2

    /**
     * The account ids as strings, for an ArrayList<String> extra; empty when there are none.
     */
    fun convertToStringList(): ArrayList<String> =
        accountSetIds?.mapTo(ArrayList()) { it.toString() } ?: arrayListOf()
}
