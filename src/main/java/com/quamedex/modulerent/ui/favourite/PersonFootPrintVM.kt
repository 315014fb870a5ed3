/*
 * Loads viewed records from GameApi page by page, ten at a time, and splits results over two
 * LiveData objects. SUCCESS and NO_MORE go to the page LiveData, while every FAIL goes to the
 * failure LiveData, so a screen must observe both. syncDetailsRecord2 moves pageNum forward or
 * resets it, requests the page in launchGo, and updates hasMore from the reply. Unlike the
 * favourites model, it does no network check before requesting.
 */
package com.quamedex.modulerent.ui.favourite

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import gameapi.GameApi
import network.JsonRequestBody

class PersonFootPrintVM : QuameDexBaseViewModel() {
    private val pageLiveData = MutableLiveData<PaginationDataWrapper<Any>>()
    /**
     * Receives only FAIL wrappers, both from an unsuccessful response and from the launchGo error
     * handler.
     */
    private val failureLiveData = MutableLiveData<PaginationDataWrapper<Any>>()

    /**
     * Last requested page, starting at 1; a refresh resets it and a load-more advances it before
     * the request.
     */
    private var pageNum = 1

    /**
     * Updated only from successful responses, so a failed request leaves the previous answer in
     * place.
     */
    private var hasMore = true

    /**
     * Called with !loadMore, so it only steps back a failed load-more, for example from 4 to 3; a
     * refresh keeps page 1.
     */
    private fun rollbackPage(isRefresh: Boolean) {
        if (!isRefresh) {
            pageNum--
        }
    }

    private fun onFootPrintSyncError(loadMore: Boolean,e: AppInternalEx) {
        rollbackPage(!loadMore)
        failureLiveData.postValue(
            PaginationDataWrapper(
                null,
                !loadMore,
                DataLoadState.FAIL,
                pageNum
            )
        )
    }

    fun getPageLiveData(): MutableLiveData<PaginationDataWrapper<Any>> = pageLiveData

    fun getFailureLiveData(): MutableLiveData<PaginationDataWrapper<Any>> = failureLiveData


    /**
     * With loadMore false it restarts at page 1 and resets hasMore. With loadMore true and hasMore
     * false it posts NO_MORE at once, without a request.
     */
    fun syncDetailsRecord2(showLoadingDialog: Boolean, loadMore: Boolean) {
        if (loadMore) {
            if (!hasMore) {
                //已经没有更多了，就不需要再去请求了
                pageLiveData.value = PaginationDataWrapper(null,false,DataLoadState.NO_MORE,pageNum)
                return
            } else {
                pageNum++
            }
        } else {
            pageNum = 1
            hasMore = true
        }

        launchGo(
            {
                val params: Map<String, Any> = mapOf(
                    "pageSize" to 10,
                    "pageNum" to pageNum,
                    "sortField" to "",
                    "sortWay" to ""
                )
                val response =
                    GameApi.getInstance().getUserViewPage(JsonRequestBody.factory.ofParams(params))
                if (response.isSuccessful()) {
                    val data = response.data
                    // hasMore turns false once the requested page equals the reported page count,
                    // for example page 5 of 5, or when data is null.
                    hasMore = data != null && data.pages != pageNum
                    // Past page 1 an empty result becomes NO_MORE; the first page is posted as
                    // SUCCESS even when empty.
                    if (pageNum > 1 && (data == null || data.result.isEmpty())) {
                        pageLiveData.value =
                            PaginationDataWrapper(null, false, DataLoadState.NO_MORE, pageNum)
                    } else {
                        pageLiveData.postValue(
                            PaginationDataWrapper(
                                data?.result,
                                !loadMore,
                                DataLoadState.SUCCESS,
                                pageNum
                            )
                        )
                    }

                } else {
                    //恢复页码
                    rollbackPage(!loadMore)
                    // The page number sent here has already been rolled back, so a failed
                    // load-more from page 3 reports page 2.
                    failureLiveData.postValue(
                        PaginationDataWrapper(
                            null,
                            !loadMore,
                            DataLoadState.FAIL,
                            pageNum
                        )
                    )
                    CommonUtils.showToastIfNotEmpty(response.message)
                }
            }, {
                onFootPrintSyncError(loadMore, it)
            }, isShowLoading = showLoadingDialog
        )
    }

}
