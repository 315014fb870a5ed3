/*
 * Pages through the current user's fund-flow records, ten per request, and publishes each outcome
 * as a PaginationDataWrapper on liveData. A caller either refreshes, which restarts at page 1, or
 * loads more, which moves pageNum forward. pageNum and hasMore persist across calls and are shared
 * by launchGo's success and error blocks, so a failed load-more rolls pageNum back to the last
 * page that loaded.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import app.api.RentalApiService
import com.quamedex.entity.ConsumeDetailItem
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import network.JsonRequestBody

class ConsumerDetailsVM : QuameDexBaseViewModel() {

    val liveData = MutableLiveData<PaginationDataWrapper<ConsumeDetailItem>>()
    private var pageNum = 1
    /**
     * Cleared only by a successful load-more that returns a null or empty list; a refresh sets it
     * back to true.
     */
    private var hasMore = true
    fun loadRecords(showLoading: Boolean, loadMore: Boolean) {
        if (loadMore) {
            // Answers NO_MORE at once without sending a request.
            if (!hasMore) {
                liveData.value = PaginationDataWrapper(
                    isFirstPage = false,
                    loadState = DataLoadState.NO_MORE,
                    curPage = pageNum
                )
                return
            }
            // Advanced before the request so the body carries the page being asked for.
            pageNum++
        } else {
            pageNum = 1
            hasMore = true
        }
        launchGo({
            val requestBody = JsonRequestBody.factory.ofParams(
                mapOf(
                    "pageSize" to 10,
                    "pageNum" to pageNum,
                    "fundUserId" to getUserCache().string("user_id")
                )
            )
            val rs = RentalApiService.getInstance()
                .fetchFundFlowPage(requestBody)
            if (rs.isSuccessful) {
                if (loadMore) {
                    // A refresh leaves hasMore as reset above, even when page 1 comes back empty.
                    hasMore = rs.data?.result?.isNotEmpty() == true
                }
                val records = rs.data?.result
                // An empty later page marks the end of the list, while an empty page 1 still goes
                // out as SUCCESS with no data.
                if (pageNum > 1 && records.isNullOrEmpty()) {
                    liveData.value =
                        PaginationDataWrapper(
                            isFirstPage = false,
                            loadState = DataLoadState.NO_MORE,
                            curPage = pageNum
                        )
                } else {
                    liveData.postValue(
                        PaginationDataWrapper(
                            data = records,
                            isFirstPage = !loadMore,
                            loadState = DataLoadState.SUCCESS,
                            curPage = pageNum
                        )
                    )
                }
            } else {
                // roll back the page that failed to load
                if (loadMore) {
                    // Example: a load-more for page 3 fails, pageNum returns to 2, and the next
                    // load-more asks for page 3 again.
                    pageNum--
                }
                liveData.postValue(
                    PaginationDataWrapper(
                        data = null,
                        isFirstPage = !loadMore,
                        loadState = DataLoadState.FAIL,
                        curPage = pageNum
                    )
                )
                CommonUtils.showToastIfNotEmpty(rs.message)
            }
        }, {
            // roll back the page that failed to load
            if (loadMore) {
                // The same rollback runs when launchGo takes this error block instead of the
                // success block.
                pageNum--
            }
            liveData.postValue(
                PaginationDataWrapper(
                    data = null,
                    isFirstPage = !loadMore,
                    loadState = DataLoadState.FAIL,
                    curPage = pageNum
                )
            )
        }, isShowLoading = showLoading)
    }

}
