/*
 * View model for a treasure screen: it fetches a banner, a paged treasure list, rules, virtual
 * codes and marquee items through ApiService and publishes each result in its own LiveData. Every
 * request runs in launchUI with safeCoroutine for the response and onFail for thrown errors, and
 * both paths post a value (null or a FAIL state), so observers always get an update. Paging state
 * (pageNum, hasMore) is shared by successive loadTreasureList calls and rollbackPage. A refresh
 * resets it to page 1, and each load-more moves it forward.
 */
package com.quamedex.modulehome.ui.treasure.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import api.ApiService
import network.JsonRequestBody

class TreasureVM : QuameDexBaseViewModel() {
    /**
     * Starts at 0 before any load. A refresh sets it to 1, each load-more raises it before the
     * request, and rollbackPage lowers it again when a load-more fails.
     */
    private var pageNum: Int = 0//当前页码

    /**
     * True only while a refresh (not a load-more) request of the treasure list is in flight.
     */
    val skeleton = MutableLiveData<Boolean>()
    val treasureList = MutableLiveData<PaginationDataWrapper<Any>?>()
    val lotteryShowInfo = MutableLiveData<List<Any>?>()
    private val noNetwork = MutableLiveData<Boolean>()
    val virtualCodes = MutableLiveData<Any?>()
    val rule = MutableLiveData<Any?>()
    val banner = MutableLiveData<List<Any>?>()
    /**
     * Cleared once a successful response has null data or its pages equals pageNum. While false,
     * load-more returns NO_MORE without any request.
     */
    private var hasMore: Boolean = true

    fun loadBanner() {
        launchUI {
            safeCoroutine {
                val result = ApiService.service().fetchBanner(
                    JsonRequestBody.factory.ofParams(
                        mutableMapOf<String, Any>(
                            "enabledStatus" to 1,
                            "position" to 5011
                        )
                    )
                )
                if (result.isSuccessful()) {
                    // A missing list becomes an empty list, so success stays distinct from
                    // failure, which posts null.
                    val list: List<Any> = result.data?.list ?: emptyList()
                    banner.postValue(list)
                } else {
                    banner.postValue(null)
                }
            }
            onFail {
                banner.postValue(null)
            }
        }
    }


    fun loadTreasureList(
        context: Context,
        showLoading: Boolean,
        isLoadMore: Boolean,
        gameFilterParams: Map<String, Any>
    ) {
        // Checked before any paging change, so pageNum is untouched when offline. NO_NETWORK is
        // always posted with isFirstPage true, even for a load-more.
        if (!NetworkUtils.isAvailable(context)) {
            treasureList.postValue(
                PaginationDataWrapper(
                    null,
                    isFirstPage = true,
                    DataLoadState.NO_NETWORK,
                    pageNum
                )
            )
            return
        }
        //如果是加载更多
        if (isLoadMore) {
            if (!hasMore) {
                // Uses setValue rather than postValue, so this path must run on the main thread as
                // LiveData requires.
                treasureList.value =
                    PaginationDataWrapper(isFirstPage = false, loadState = DataLoadState.NO_MORE, curPage = pageNum)
                return
            }
            // Moves forward before the request, for example 2 to 3 to ask for page 3. A failure
            // then brings it back to 2 through rollbackPage.
            pageNum++
        } else {//不是加载更多都是第一页
            pageNum = 1
            hasMore = true
        }
        //不是加载更多才显示骨架屏
        val openSkeleton = !isLoadMore
        if (openSkeleton) skeleton.postValue(true)
        launchUI {
            // A loading dialog appears only when showLoading is set. The skeleton is handled on
            // its own.
            loadingUI(if (showLoading) defUI else null)
            safeCoroutine {
                val result = ApiService.service().fetchTreasureList(JsonRequestBody.factory.ofParams(
                    mutableMapOf<String, Any>(
                        "pageSize" to 10,
                        "pageNum" to pageNum,
                        "positionCode" to "UA001",
                        "tradeType" to 0
                    ).also {
                        // Filter entries are added after the fixed keys, so a filter with the same
                        // key replaces the default value.
                        it.putAll(gameFilterParams)
                    }
                ))
                if (result.isSuccessful()) {
                    val data = result.data
                    // For example, pages 5 and pageNum 3 give true, while pages 3 and pageNum 3
                    // give false.
                    hasMore = data != null && data.pages != pageNum
                    // Past page 1, an empty or null result is reported as NO_MORE. On page 1 the
                    // same result is posted as SUCCESS with isFirstPage true.
                    if (pageNum > 1 && (data == null || data.result.isEmpty())) {
                        treasureList.value = PaginationDataWrapper(
                            isFirstPage = false,
                            loadState = DataLoadState.NO_MORE,
                            curPage = pageNum
                        )
                    } else {
                        treasureList.postValue(
                            PaginationDataWrapper(
                                data?.result,
                                isFirstPage = !isLoadMore,
                                DataLoadState.SUCCESS,
                                pageNum
                            )
                        )
                    }
                } else {
                    // Rolls back before posting, so the FAIL wrapper carries the page number of
                    // the last successful load.
                    rollbackPage(!isLoadMore)
                    treasureList.postValue(
                        PaginationDataWrapper(
                            null,
                            isFirstPage = !isLoadMore,
                            DataLoadState.FAIL,
                            pageNum
                        )
                    )
                    showToastIfNotEmpty(result.message)
                }
                // Runs after either branch. When the call throws, this line is skipped and onFail
                // hides the skeleton instead.
                if (openSkeleton) skeleton.postValue(false)
            }
            onFail {
                if (openSkeleton) skeleton.postValue(false)
                rollbackPage(!isLoadMore)
                treasureList.postValue(
                    PaginationDataWrapper(
                        null,
                        isFirstPage = !isLoadMore,
                        DataLoadState.FAIL,
                        pageNum
                    )
                )
            }
        }
    }

    fun loadRule() {
        launchUI {
            // Always shows the default loading UI, unlike the treasure list, where it is optional.
            loadingUI(defUI)
            safeCoroutine {
                val result = ApiService.service().fetchRule(
                    JsonRequestBody.factory.ofParams(
                        mutableMapOf<String, Any>()
                    )
                )
                if (result.isSuccessful()) {
                    rule.postValue(result.data)
                } else {
                    showToastIfNotEmpty(result.message)
                    rule.postValue(null)
                }
            }
            onFail {
                rule.postValue(null)
            }
        }
    }

    fun loadVirtualCodes() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val result = ApiService.service().fetchVirtualCodes(
                    JsonRequestBody.factory.ofParams(
                        mutableMapOf<String, Any>()
                    )
                )
                if (result.isSuccessful()) {
                    virtualCodes.postValue(result.data)
                } else {
                    showToastIfNotEmpty(result.message)
                    virtualCodes.postValue(null)
                }
            }
            onFail {
                virtualCodes.postValue(null)
            }
        }
    }

    fun loadLotteryShowInfo(context: Context) {
        // Offline, no request is made. noNetwork is flagged and lotteryShowInfo is cleared.
        if (!NetworkUtils.isAvailable(context)) {
            noNetwork.postValue(true)
            lotteryShowInfo.postValue(null)
            return
        }
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val result = ApiService.service().fetchMarquee(JsonRequestBody.factory.ofParams(
                    mutableMapOf<String, Any>("categoryType" to 2, "positionCode" to "UA001")
                ))
                if (result.isSuccessful()) {
                    // Only the items of the data are forwarded. Null data posts null, the same
                    // value a failure posts.
                    lotteryShowInfo.postValue(result.data?.items)
                } else {
                    showToastIfNotEmpty(result.message)
                    lotteryShowInfo.postValue(null)
                }

            }
            onFail {
                lotteryShowInfo.postValue(null)
            }
        }
    }

    //加载更多失败时回退页码
    private fun rollbackPage(isFirstPage: Boolean) {
        // A failed refresh leaves pageNum at 1, because the refresh already set it, so only
        // load-more pages are undone.
        if (!isFirstPage) {
            --pageNum
        }
    }
}
