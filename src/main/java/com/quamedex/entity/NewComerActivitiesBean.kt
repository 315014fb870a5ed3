/*
 * Immutable data holder whose four fields are all required and have no defaults.
 */
package com.quamedex.entity

data class NewComerActivitiesBean(
    val activityPrice: Double,
    val activityRemainTime: Long,
    val activityTitle: String,
    val showStatus: Int,
)
