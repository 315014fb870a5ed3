package com.quamedex.entity

/**
 * Whether the user may publish accounts. allGameNotAllowPublish blocks publishing altogether and
 * wins over the two status fields; publishRentStatus and publishSaleStatus are 1 when renting or
 * selling may be published.
 */
data class CheckGamePublishBean(
    val allGameNotAllowPublish: Boolean? = false,
    val allGameNotAllowPublishTip: String? = null,
    val publishRentStatus: Int? = 0,
    val publishSaleStatus: Int? = 0,
    val publishTip: String? = ""
)
