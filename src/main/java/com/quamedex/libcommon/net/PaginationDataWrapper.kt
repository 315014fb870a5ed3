package com.quamedex.libcommon.net

import androidx.annotation.Keep

/**
 * 分页数据包装
 */
@Keep
data class PaginationDataWrapper<T>(val data: List<T>? = null, val isFirstPage: Boolean, val loadState: DataLoadState = DataLoadState.SUCCESS, val curPage: Int)
