package com.quamedex.entity.money

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/*
*我的金额收入支出明细
* */
@Parcelize
data class MyAmountPageBean(
    val pageNum: Int,//当前页
    val pageSize: Int,//每页大小
    val pages: Int,//总页数
    val result: List<MyAmountPageResult>,
    val total: Int//总数
) : Parcelable
