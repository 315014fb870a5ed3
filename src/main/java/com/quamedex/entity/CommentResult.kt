/*
 * One buyer comment tied to an order and seat, with text, score and timestamps; only
 * buyerUserAvatar is nullable.
 */
package com.quamedex.entity

data class CommentResult(
    val accountSeatId:String,
    val buyerUserAvatar:String?,
    val buyerUserId:String,
    val buyerUserNickName:String,
    val content:String,
    val createTime:Long,
    val orderId:String,
    val score:Int,
    val seeRange:Int,
    val submitTime:Long,
    val updateTime:Long,
    val updateUserId:String
)
