package com.quamedex.invitation.invitation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import com.quamedex.entity.RecordItem
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import network.JsonRequestBody

/**
 * 邀请记录：分页加载我邀请的好友；第一页的结果总带一个列表（失败时为空列表）
 */
class InvitationVM : QuameDexBaseViewModel() {

    private val records = MutableLiveData<PaginationDataWrapper<RecordItem>>()
    private var pageNum = 1
    private var hasMore = true

    fun recordData(): LiveData<PaginationDataWrapper<RecordItem>> = records

    /**
     * 下拉刷新前回到第一页
     */
    fun prepareRefresh() {
        pageNum = 1
        hasMore = true
    }

    fun loadRecords(isFirstPage: Boolean) {
        if (!isFirstPage && !hasMore) {
            records.value = PaginationDataWrapper(null, false, DataLoadState.NO_MORE, pageNum)
            return
        }
        val page = if (isFirstPage) 1 else pageNum + 1
        launchGo({
            val response = ApiService.service.fetchInvitationRecords(
                JsonRequestBody.ofParams(mapOf("pageNum" to page, "pageSize" to 10))
            )
            val data = response.data
            if (response.isSuccessful && data != null) {
                pageNum = page
                hasMore = page < data.pages
                records.value = PaginationDataWrapper(data.result, isFirstPage, DataLoadState.SUCCESS, page)
            } else {
                onFail(isFirstPage, page)
            }
        }, { onFail(isFirstPage, page) })
    }

    private fun onFail(isFirstPage: Boolean, page: Int) {
        records.value = PaginationDataWrapper(if (isFirstPage) emptyList() else null, isFirstPage, DataLoadState.FAIL, page)
    }
}
