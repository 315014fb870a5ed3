/*
 * Loads a paged list of either favourites or viewed records from GameApi, ten items per page, and
 * publishes each outcome as a PaginationDataWrapper on the one LiveData returned by
 * getPageLiveData. syncRecords picks the list by an operator string. Both sync methods then follow
 * the same path: check the network, move the page cursor, request the page inside launchGo, and
 * post SUCCESS, NO_MORE or FAIL. Both lists share the same pageNum and hasMore, so a load-more
 * should follow a refresh of the same list.
 */
package com.quamedex.modulerent.ui.favourite

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import gameapi.GameApi
import network.JsonRequestBody

class PersonFavouriteVM : QuameDexBaseViewModel() {
    private val favouriteLiveData = MutableLiveData<Any>()
    private val pageLiveData = MutableLiveData<PaginationDataWrapper<Any>>()

    /**
     * Page cursor for the last requested page, starting at 1. It is moved forward before a
     * load-more request and stepped back when that request fails.
     */
    private var pageNum = 1
    /**
     * Set from each successful response. When false, a load-more posts NO_MORE without calling the
     * API, and only a refresh sets it back to true.
     */
    private var hasMore = true

    /**
     * Callers pass !loadMore, so only a failed load-more is undone. If loading page 3 after page 2
     * fails, pageNum goes back to 2, while a failed refresh stays on page 1.
     */
    private fun rollbackPage(isRefresh: Boolean) {
        if (!isRefresh) {
            pageNum--
        }
    }
    /**
     * Error handler given to launchGo. It restores the page number and posts FAIL with the refresh
     * flag set from !loadMore, just like the unsuccessful-response branch.
     */
    private fun onFavouriteSyncError(loadMore : Boolean,e: AppInternalEx){
        rollbackPage(!loadMore)
        pageLiveData.postValue(PaginationDataWrapper(null,!loadMore,DataLoadState.FAIL,pageNum))
    }

    private fun onFootPrintSyncError(loadMore : Boolean,e: AppInternalEx){
        rollbackPage(!loadMore)
        pageLiveData.postValue(PaginationDataWrapper(null,!loadMore,DataLoadState.FAIL,pageNum))
    }

    fun getPageLiveData(): MutableLiveData<PaginationDataWrapper<Any>> = pageLiveData


    /**
     * Operator "0" loads favourites and "1" loads viewed records; any other value does nothing and
     * posts no state. The sync flag only controls the loading dialog.
     */
    fun syncRecords(context: Context,sync:Boolean,loadMore:Boolean,operator: String){
        when(operator){
            "0"->{
                syncFavouriteDetailsRecord2(context,sync,loadMore)
            }
            "1"->{
                syncFootPrintDetailsRecord2(context,sync,loadMore)
            }
        }

    }


    fun syncFavouriteDetailsRecord2(context: Context, showLoadingDialog: Boolean,loadMore:Boolean ){
        // Without a network the wrapper is posted as NO_NETWORK with the refresh flag true and the
        // current page, and neither pageNum nor hasMore changes.
        if (!NetworkUtils.isAvailable(context)){
            pageLiveData.postValue(PaginationDataWrapper(null,true,DataLoadState.NO_NETWORK,pageNum))
            return
        }
        if (loadMore) {
            if (!hasMore) {
                //已经没有更多了，就不需要再去请求了
                pageLiveData.value =
                    PaginationDataWrapper(null, false, DataLoadState.NO_MORE, pageNum)
                return
            } else {
                // Incremented before the request so the request carries the next page; after page
                // 2, for example, the call asks for page 3.
                pageNum++
            }
        } else {
            // A refresh always restarts from page 1 and allows more pages again, whatever page the
            // previous list reached.
            pageNum = 1
            hasMore = true
        }

        launchGo({

            val params: Map<String, Any> = mapOf(
                "pageSize" to 10,
                "pageNum" to pageNum
            )


            val response = GameApi.getInstance().getCollectPage(JsonRequestBody.factory.ofParams(params))
            if (response.isSuccessful()) {
                val data = response.data
                // With pages equal to 3, requesting page 2 leaves hasMore true and requesting page
                // 3 sets it false. A null data also sets it false.
                hasMore = data != null && data.pages != pageNum
                // An empty or missing result past page 1 is reported as NO_MORE instead of an
                // empty success. On page 1 it is posted as SUCCESS with a null or empty list, so
                // the first page can show an empty state.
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
                // The rolled-back page is sent, so the observer sees the page that is still
                // loaded. The server message is toasted only when present, and hasMore is left as
                // it was.
                pageLiveData.postValue(PaginationDataWrapper(null, !loadMore, DataLoadState.FAIL, pageNum))
                CommonUtils.showToastIfNotEmpty(response.message)
            }
        }, { onFavouriteSyncError(loadMore,it) }, isShowLoading = showLoadingDialog)
    }

    /**
     * Same steps as syncFavouriteDetailsRecord2 but against getUserViewPage with sort fields
     * added. It shares pageNum and hasMore, and its failures go through onFootPrintSyncError.
     */
    fun syncFootPrintDetailsRecord2(context: Context, showLoadingDialog: Boolean,loadMore:Boolean ){
        if (!NetworkUtils.isAvailable(context)){
            pageLiveData.postValue(PaginationDataWrapper(null,true,DataLoadState.NO_NETWORK,pageNum))
            return
        }
        if (loadMore) {
            if (!hasMore) {
                //已经没有更多了，就不需要再去请求了
                pageLiveData.value =
                    PaginationDataWrapper(null, false, DataLoadState.NO_MORE, pageNum)
                return
            } else {
                pageNum++
            }
        } else {
            pageNum = 1
            hasMore = true
        }

        launchGo({
            val params: Map<String, Any> = mapOf(
                "pageSize" to 10,
                "pageNum" to pageNum,
                "sortField" to "",
                "sortWay" to ""
            )
            val response = GameApi.getInstance().getUserViewPage(JsonRequestBody.factory.ofParams(params))
            if (response.isSuccessful()) {
                val data = response.data
                hasMore = data != null && data.pages != pageNum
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
                pageLiveData.postValue(
                    PaginationDataWrapper(
                        null,
                        !loadMore,
                        DataLoadState.FAIL,
                        pageNum
                    )
                )
                CommonUtils.showToastIfNotEmpty(response.message)
            }

        }, { onFootPrintSyncError(loadMore,it) }, isShowLoading = showLoadingDialog)
    }



}
