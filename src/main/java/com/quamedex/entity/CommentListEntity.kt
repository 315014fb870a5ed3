/*
 * Holds one page of CommentResult items with paging counts; result may be null.
 */
package com.quamedex.entity

data class CommentListEntity(
    val result:MutableList<CommentResult>? = mutableListOf(),
    val pageNum:Int,
    val pageSize:Int,
    val pages:Int,
    val total:String,
)
