/*
 * Loads the user's treasure records page by page, plus three single-shot lists (prizes, user codes
 * and virtual codes), and publishes each outcome into LiveData that the UI observes. The paging
 * state, pageNum and hasMore, is kept across calls. syncTreasureRecordList advances pageNum before
 * each request and rolls it back on failure, so the same page is retried next time. reset must be
 * called before reloading from page one. Each single-shot loader runs through launchUI and a
 * RetrofitCoroutineDSL helper that shows the default loading UI, posts the response data on
 * success and posts null on any failure.
 */
package com.quamedex.modulehome.ui.treasure.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.quamedex.entity.TreasureOrderInfoBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

import api.ApiService

import network.JsonRequestBody

class TreasureRecordListVM : QuameDexBaseViewModel() {

    private val recordList = MutableLiveData<Any?>()

    /**
     * pageNum is the last page requested; 0 means no page has been loaded yet.
     */
    private var pageNum = 0
    /**
     * hasMore is cleared once the server's page count equals pageNum; after that,
     * syncTreasureRecordList stops making requests until reset.
     */
    private var hasMore = true

    /**
     * Each emission carries the page's items, whether the request was for the first page, a load
     * state and the current page number, so the UI can either replace or append.
     */
    val recordListState = MutableLiveData<PaginationDataWrapper<*>>()
    val prizesLiveData = MutableLiveData<Any?>()
    val userCodesLiveData = MutableLiveData<Any?>()
    val virtualCodesLiveData = MutableLiveData<Any?>()

    /**
     * Call this before a refresh; otherwise, after the last page, every sync only reports NO_MORE.
     */
    fun reset() {
        pageNum = 0
        hasMore = true
    }

    /**
     * 分页同步记录列表
     */
    fun syncTreasureRecordList(context: Context, status: Int, showLoading: Boolean, isFirstPage: Boolean) {
        // The network check runs before pageNum changes, so an offline attempt leaves the counter
        // as it was.
        if (!NetworkUtils.isAvailable(context)) {
            recordListState.postValue(
                PaginationDataWrapper<TreasureOrderInfoBean>(
                    null, isFirstPage, DataLoadState.NO_NETWORK, pageNum
                )
            )
            return
        }
        if (!hasMore) {
            // NO_MORE here is always reported with isFirstPage false, whatever the caller passed.
            recordListState.value = PaginationDataWrapper<TreasureOrderInfoBean>(null, false, DataLoadState.NO_MORE, pageNum)
            return
        }
        // The counter is incremented before the request so that the coroutine asks for the next
        // page. For example, after two loaded pages pageNum goes from 2 to 3.
        pageNum++
        launchGo({
            val params = mutableMapOf<String, Any>(
                "pageSize" to 10,
                "pageNum" to pageNum
            )
            // 传入用户中奖状态（-1: 全部）
            if (status != -1) {
                params["userLotteryStatus"] = status
            }
            val response = ApiService.create().getTreasureRecords(JsonRequestBody.ofParams(params))
            if (response.isSuccessful() && response.data != null) {
                val data = response.data
                // For example, if the server reports pages = 3, hasMore becomes false when page 3
                // arrives, and the next call returns NO_MORE without a request.
                if (data.pages == pageNum) {
                    hasMore = false
                }
                // An empty result past page 1 is reported as NO_MORE, while an empty first page is
                // still SUCCESS with an empty list.
                if (pageNum > 1 && data.result.isEmpty()) {
                    recordListState.value = PaginationDataWrapper<TreasureOrderInfoBean>(
                        null, isFirstPage, DataLoadState.NO_MORE, pageNum
                    )
                } else {
                    recordListState.postValue(
                        PaginationDataWrapper(
                            data.result, isFirstPage, DataLoadState.SUCCESS, pageNum
                        )
                    )
                }
            } else {
                // The rollback keeps the next attempt on the same page number.
                pageNum--
                recordListState.postValue(
                    PaginationDataWrapper<TreasureOrderInfoBean>(
                        null, isFirstPage, DataLoadState.FAIL, pageNum
                    )
                )
                showToastIfNotEmpty(response.message)
            }
        }, {
            onSyncFail(isFirstPage, it)
        }, isShowLoading = showLoading)
    }

    /**
     * Handles exceptions raised in the request block with the same rollback and FAIL emission as
     * an unsuccessful response.
     */
    private fun onSyncFail(isFirstPage: Boolean, e: AppInternalEx) {
        pageNum--
        recordListState.postValue(
            PaginationDataWrapper<TreasureOrderInfoBean>(
                null, isFirstPage, DataLoadState.FAIL, pageNum
            )
        )
    }

    /**
     * 获取商品列表
     */
    fun getTreasurePrizes(treasureId: String) {
        launchUI {
            launchTreasurePrizes(treasureId)
        }
    }

    /**
     * 获取我的兑换码列表
     */
    fun getUserTreasureCodes(treasureOrderId: String) {
        launchUI {
            launchUserTreasureCodes(treasureOrderId)
        }
    }

    fun getTreasureVirtualCodes() {
        launchUI {
            launchVirtualCodes()
        }
    }

    private fun RetrofitCoroutineDSL.launchVirtualCodes() {
        loadingUI(defUI)
        safeCoroutine {
            val params = mutableMapOf<String, Any>()
            // This request is sent with an empty parameter map.
            val response = ApiService.create().getVirtualCodes(JsonRequestBody.ofParams(params))
            if (response.isSuccessful()) {
                virtualCodesLiveData.postValue(response.data)
            } else {
                showToastIfNotEmpty(response.message)
                virtualCodesLiveData.postValue(null)
            }
        }
        // A thrown exception also posts null, so observers see null for both server errors and
        // exceptions.
        onFail {
            virtualCodesLiveData.postValue(null)
        }
    }

    private fun RetrofitCoroutineDSL.launchTreasurePrizes(treasureId: String) {
        loadingUI(defUI)
        safeCoroutine {
            val params = mutableMapOf<String, Any>("treasureId" to treasureId)
            val response = ApiService.create().getTreasurePrizes(JsonRequestBody.ofParams(params))
            if (response.isSuccessful()) {
                prizesLiveData.postValue(response.data)
            } else {
                showToastIfNotEmpty(response.message)
                prizesLiveData.postValue(null)
            }
        }
        onFail {
            prizesLiveData.postValue(null)
        }
    }

    private fun RetrofitCoroutineDSL.launchUserTreasureCodes(treasureOrderId: String) {
        loadingUI(defUI)
        safeCoroutine {
            val params = mutableMapOf<String, Any>("treasureOrderId" to treasureOrderId)
            val response = ApiService.create().getUserTreasureCodes(JsonRequestBody.ofParams(params))
            if (response.isSuccessful()) {
                userCodesLiveData.postValue(response.data)
            } else {
                showToastIfNotEmpty(response.message)
                userCodesLiveData.postValue(null)
            }
        }
        onFail {
            userCodesLiveData.postValue(null)
        }
    }
}
