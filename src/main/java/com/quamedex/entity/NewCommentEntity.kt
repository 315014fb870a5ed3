/*
 * Immutable data holder whose fields are all required, with createTime kept as a Long.
 */
package com.quamedex.entity

data class NewCommentEntity(
    val accountSeatId: String,
    val buyerUserId: String,
    val createTime: Long,
    val orderId: String
)
