package com.quamedex.libcommon.net

import androidx.annotation.Keep

/**
 * 分页接口返回的一页：总页数、总条数与本页数据
 */
@Keep
data class PageVO<T>(
    val pages: Int = 0,
    val total: Int = 0,
    val result: List<T> = emptyList(),
)
