package com.quamedex.entity

/**
 * One page of results. total is a String, unlike the Int paging fields.
 */
data class TreasureInfoBean(
    // 分页 页 码
    val pageNum: Int,
    // 分页 页面数量
    val pageSize: Int,
    // 页 数
    val pages: Int,
    // 列表实体类
    val result: List<ResultInfo>,
    // 总 长 度
    val total: String
)
