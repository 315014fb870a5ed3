/*
 * Serializable order, account seat and zone details, with begin and end times plus an hour count.
 */
package com.quamedex.entity

import java.io.Serializable

data class CommentParamBean(
    val logoUrl:String,
    val accountTitle:String,
    val firstGameZoneName:String,
    val accountSeatId:String,
    val orderId:String,
    val beginTime:Long,
    val endTime:Long,
    val hour:Int,
):Serializable
