/*
 * Backs the rental home page by calling GameApi or ConfigApi endpoints and posting the results
 * into LiveData that the view observes. Each loader builds a parameter map, wraps it with
 * JsonRequestBody, and makes the request inside launchUI and safeCoroutine; most loaders check
 * connectivity first. The two paginated loaders, syncRentAccountList and
 * loadAccountSeatDetailList, share pageNum and hasMore. A refresh resets that state, a load-more
 * advances pageNum before its request, and a failed request steps it back through rollbackPageNum.
 * The topic and float-ball loaders post null on any failure so observers can drop old data.
 */
package com.quamedex.modulerent.ui.homepage

import com.quamedex.entity.HotGame
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.AppConfigEntity
import com.quamedex.entity.GoodsInfoBean
import com.quamedex.entity.HotGameTabBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.base.LoadingUi
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import gameapi.GameApi
import network.ConfigApi
import network.JsonRequestBody

class HotGameVM : QuameDexBaseViewModel() {
    // 区分首页骨架和列表加载更多的状态标志
    val skeletonState = MutableLiveData<Boolean>()

    private val extraData = MutableLiveData<Any?>()

    /**
     * One-based page counter shared by both paginated loaders, so a call to one loader changes the
     * page the other will request next.
     */
    private var pageNum = 1

    /**
     * Each emission carries the page, whether it is the first page, and a DataLoadState of
     * SUCCESS, FAIL, NO_MORE or NO_NETWORK; only SUCCESS wrappers are given page data.
     */
    val rentAccountList = MutableLiveData<PaginationDataWrapper<Any?>>()

    // 租金范围数据（从 AppConfig 接口获取）
    val rentMoneyRanges = MutableLiveData<Any?>()

    val endGameTabs = MutableLiveData<MutableList<HotGame>?>()
    /**
     * These four each receive the response body from their own loader, or null when that call
     * fails.
     */
    val gameAccountTopic = MutableLiveData<Any?>()
    val gameAttributeTopic = MutableLiveData<Any?>()
    val gameBackLogoTopic = MutableLiveData<Any?>()
    val gameFloatBallInfo = MutableLiveData<Any?>()

    /**
     * Uses the same wrapper protocol as rentAccountList and is fed by loadAccountSeatDetailList.
     */
    val accountSeatDetailList = MutableLiveData<PaginationDataWrapper<Any?>>()

    /**
     * 网络不可用状态LiveData
     */
    val networkError = MutableLiveData<Boolean>()

    /**
     * 是否有更多数据可加载
     */
    private var hasMore = true

    /**
     * 回滚页码
     * 加载失败时调用，恢复 pageNum
     */
    private fun rollbackPageNum(refresh: Boolean) {
        // Only a load-more advanced pageNum, so only a load-more is undone; a refresh already set
        // pageNum to 1 and leaves it there. Example: on page 2, a load-more raises it to 3, and if
        // that fails it returns to 2, so the next load-more asks for page 3 again.
        if (!refresh) {
            pageNum--
        }
    }


    /**
     * Passed to loadingUI only when the caller asks for a loading UI; it is assigned from outside
     * and may be null.
     */
    var pageLoadingUi: LoadingUi? = null

    /**
     * 调用应用配置接口，获取租金范围数据。
     * 结果通过 [rentMoneyRanges] LiveData 通知观察者。
     */
    fun loadAppConfig() {
        // Unlike the topic loaders, this has no connectivity check, and a non-successful result
        // posts nothing, so rentMoneyRanges keeps its previous value.
        launchUI {
            safeCoroutine {
                val request = mutableMapOf<String, Any>().apply {
                    put("applicationNameEnum", "ANDROID_APP")
                }
                val result = ConfigApi.holder.getApi().getAppConfig(JsonRequestBody.factory.ofParams(request))
                if (result.isSuccessful) {
                    val appConfig: AppConfigEntity? = result.data
                    rentMoneyRanges.postValue(appConfig?.rentMoneyRanges)
                }
            }
        }
    }

    /**
     * 获取游戏标签列表
     */
    fun loadEndGameTabs(context: Context) {
        // 网络检测
        if (!NetworkUtils.isAvailable(context)) {
            // Returns before launching any request, so endGameTabs keeps its previous value.
            networkError.postValue(true)
            return
        }
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val request = mutableMapOf<String, Any>().apply {
                    put("categoryType", 2)
                    put("positionCode", "UA001")
                }
                val result = GameApi.holder.getApi().getClientPositionGames(JsonRequestBody.factory.ofParams(request))
                if (result.isSuccessful) {
                    val hotGameTabBean: HotGameTabBean? = result.data
                    // Posts null when the response body is null; a non-successful result posts
                    // nothing.
                    endGameTabs.postValue(hotGameTabBean?.games)
                }
            }
        }
    }

    /**
     * The Context is used only for the connectivity check, and gameId is sent as an Int, unlike
     * loadGameFloatBallInfo, which takes a String.
     */
    fun loadGameAccountTopic(context: Context, gameId: Int) {
        // 网络检测
        if (!NetworkUtils.isAvailable(context)) {
            networkError.postValue(true)
            return
        }
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val request = mutableMapOf<String, Any>().apply {
                    put("gameId", gameId)
                }
                val result = GameApi.holder.getApi().getTopicAccountRentDetail(JsonRequestBody.factory.ofParams(request))
                // Both a non-successful result and the onFail path post null, so an observer sees
                // null rather than a previous game's topic.
                if (result.isSuccessful) {
                    gameAccountTopic.postValue(result.data)
                } else {
                    gameAccountTopic.postValue(null)
                }
            }
            onFail {
                gameAccountTopic.postValue(null)
            }
        }
    }

    fun loadGameAttributeTopic(context: Context, gameId: Int) {
        // 网络检测
        if (!NetworkUtils.isAvailable(context)) {
            networkError.postValue(true)
            return
        }
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val request = mutableMapOf<String, Any>().apply {
                    put("gameId", gameId)
                }
                val result = GameApi.holder.getApi().getRentAttributeDetail(JsonRequestBody.factory.ofParams(request))
                // Posts null on any failure, as loadGameAccountTopic does.
                if (result.isSuccessful) {
                    gameAttributeTopic.postValue(result.data)
                } else {
                    gameAttributeTopic.postValue(null)
                }
            }
            onFail {
                gameAttributeTopic.postValue(null)
            }
        }
    }

    fun loadGameBackLogoTopic(context: Context, gameId: Int) {

        // 网络检测
        if (!NetworkUtils.isAvailable(context)) {
            networkError.postValue(true)
            return
        }
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val request = mutableMapOf<String, Any>().apply {
                    put("gameId", gameId)
                }
                val result = GameApi.holder.getApi().getTopicInfo(JsonRequestBody.factory.ofParams(request))
                if (result.isSuccessful) {
                    gameBackLogoTopic.postValue(result.data)
                } else {
                    gameBackLogoTopic.postValue(null)
                }
            }
            onFail {
                gameBackLogoTopic.postValue(null)
            }
        }
    }

    /**
     * Unlike the other game loaders, this has no connectivity check and never posts networkError.
     */
    fun loadGameFloatBallInfo(gameId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val request = mutableMapOf<String, Any>().apply {
                    put("gameId", gameId)
                }
                val result = GameApi.holder.getApi().getCouponFloatBall(JsonRequestBody.factory.ofParams(request))
                if (result.isSuccessful) {
                    gameFloatBallInfo.postValue(result.data)
                } else {
                    gameFloatBallInfo.postValue(null)
                }
            }
            onFail {
                gameFloatBallInfo.postValue(null)
            }
        }
    }


    /**
     * Loads one page of rent listings; loadMore chooses between fetching the next page and
     * restarting at page 1.
     */
    fun syncRentAccountList(
        context: Context,
        showLoadingUi: Boolean,
        loadMore: Boolean,
        gameFilterParams: Map<String, Any>
    ) {
        // 网络不可用时发送 NO_NETWORK 状态给 View 层
        if (!NetworkUtils.isAvailable(context)) {
            // Offline, pageNum and hasMore are left unchanged, and the wrapper is marked as the
            // first page even for a load-more.
            rentAccountList.postValue(
                PaginationDataWrapper(
                    data = null,
                    isFirstPage = true,
                    loadState = DataLoadState.NO_NETWORK,
                    curPage = pageNum
                )
            )
            return
        }

        // A load-more after the last page returns NO_MORE at once through setValue without making
        // a request; setValue must run on the main thread, so callers must be on it.
        if (loadMore) {
            // 上拉加载更多：检查是否有更多数据
            if (!hasMore) {
                // 无更多数据，直接返回 NO_MORE 状态
                rentAccountList.value = PaginationDataWrapper(
                    isFirstPage = false,
                    loadState = DataLoadState.NO_MORE,
                    curPage = pageNum
                )
                return
            }
            // Advanced before the request; rollbackPageNum undoes this if the request fails.
            pageNum++
        } else {
            // 刷新或首次加载
            pageNum = 1
            // Resetting hasMore lets a refresh reopen paging after an earlier NO_MORE.
            hasMore = true
        }

        // 首页骨架：仅刷新/首次加载时显示
        val showSkeleton = !loadMore
        // Posted before the coroutine starts; both the completed-request path and onFail post
        // false afterwards.
        if (showSkeleton) skeletonState.postValue(true)
        // Captured so that the request, the hasMore check and the success wrapper all use the page
        // this call chose, even if pageNum changes before the response arrives.
        val requestPage = pageNum

        launchUI {
            loadingUI(if (showLoadingUi) pageLoadingUi else null)
            safeCoroutine {
                val request = mutableMapOf<String, Any>().apply {
                    put("pageSize", 10)
                    put("pageNum", requestPage)
                    put("positionCode", "UA001")
                    put("requestType", "6")
                    put("deviceCode", ApiClientConfig.deviceInfo.deviceInstanceId)
                    put("tradeType", 0)
                }
                // The filters are added last, so a filter key that matches a fixed field such as
                // pageSize replaces that field's value.
                request.putAll(gameFilterParams)
                val result = GameApi.holder.getApi().getRentPage(JsonRequestBody.factory.ofParams(request))
                if (result.isSuccessful) {
                    val goodsInfoBean: GoodsInfoBean? = result.data
                    // hasMore stays true until the reported page count equals the page just
                    // fetched. Example: with pages = 3, fetching page 2 gives true, fetching page
                    // 3 gives false, and a null body gives false.
                    hasMore = goodsInfoBean != null && goodsInfoBean.pages != requestPage
                    // The test is on requestPage rather than loadMore, and an empty first page is
                    // still sent as SUCCESS. Example: requestPage 4 with an empty result yields
                    // NO_MORE with curPage 4, and pageNum stays at 4.
                    if (requestPage > 1 && (goodsInfoBean == null || goodsInfoBean.result.isEmpty())) {
                        // 上拉加载更多没有数据
                        rentAccountList.value = PaginationDataWrapper(
                            isFirstPage = false,
                            loadState = DataLoadState.NO_MORE,
                            curPage = requestPage
                        )
                    } else {
                        // 发送数据
                        rentAccountList.postValue(
                            PaginationDataWrapper(
                                data = goodsInfoBean?.result,
                                isFirstPage = !loadMore,
                                loadState = DataLoadState.SUCCESS,
                                curPage = requestPage
                            )
                        )
                    }
                } else {
                    // API 返回失败，回滚 pageNum
                    rollbackPageNum(!loadMore)
                    // 发送失败状态（pageNum 已回滚，传入回滚后的值）
                    rentAccountList.postValue(
                        PaginationDataWrapper(
                            data = null,
                            isFirstPage = !loadMore,
                            loadState = DataLoadState.FAIL,
                            curPage = pageNum
                        )
                    )
                    CommonUtils.showToastIfNotEmpty(result.message)
                }
                if (showSkeleton) skeletonState.postValue(false)
            }
            // Mirrors the non-successful branch by hiding the skeleton, rolling back the page and
            // posting FAIL, but it shows no toast.
            onFail {
                if (showSkeleton) skeletonState.postValue(false)
                // 网络错误，回滚 pageNum
                rollbackPageNum(!loadMore)
                // 发送失败状态（pageNum 已回滚，传入回滚后的值）
                rentAccountList.postValue(
                    PaginationDataWrapper(
                        data = null,
                        isFirstPage = !loadMore,
                        loadState = DataLoadState.FAIL,
                        curPage = pageNum
                    )
                )
            }
        }
    }


    /**
     * 分页加载账号座位详情列表
     */
    fun loadAccountSeatDetailList(context: Context, showLoadingUi: Boolean,  loadMore:Boolean, gameFilterParams: Map<String, Any>) {
        // 网络不可用时发送 NO_NETWORK 状态给 View 层
        if (!NetworkUtils.isAvailable(context)) {
            // Follows the same paging protocol as syncRentAccountList, but it calls
            // getTopicSeatRentPage and sends only page, size and position together with the
            // filters. It reads and writes the same pageNum and hasMore.
            accountSeatDetailList.postValue(
                PaginationDataWrapper(
                    data = null,
                    isFirstPage = true,
                    loadState = DataLoadState.NO_NETWORK,
                    curPage = pageNum
                )
            )
            return
        }

        if (loadMore) {
            // 上拉加载更多：检查是否有更多数据
            if (!hasMore) {
                // 无更多数据，直接返回 NO_MORE 状态
                accountSeatDetailList.value = PaginationDataWrapper(
                    isFirstPage = false,
                    loadState = DataLoadState.NO_MORE,
                    curPage = pageNum
                )
                return
            }
            // Because pageNum is shared, an earlier rent-list load-more decides which page is
            // requested here.
            pageNum++
        } else {
            // 刷新或首次加载
            pageNum = 1
            hasMore = true
        }

        // 首页骨架：仅刷新/首次加载时显示
        val showSkeleton = !loadMore
        if (showSkeleton) skeletonState.postValue(true)
        val requestPage = pageNum

        launchUI {
            Log.d("PBL====>","pageLoadingUI:"+pageLoadingUi+" ")
            loadingUI(if (showLoadingUi) pageLoadingUi else null)
            safeCoroutine {
                val request = mutableMapOf<String, Any>().apply {
                    put("pageSize", 10)
                    put("pageNum", requestPage)
                    put("positionCode", "UA001")
                }
                request.putAll(gameFilterParams)
                val result = GameApi.holder.getApi().getTopicSeatRentPage(JsonRequestBody.factory.ofParams(request))
                if (result.isSuccessful) {
                    val goodsInfoBean: GoodsInfoBean? = result.data
                    // Uses the same stop rule as the rent list: paging ends when pages equals the
                    // page just fetched, or when the body is null.
                    hasMore = goodsInfoBean != null && goodsInfoBean.pages != requestPage
                    if (requestPage > 1 && (goodsInfoBean == null || goodsInfoBean.result.isEmpty())) {
                        // 上拉加载更多没有数据
                        accountSeatDetailList.value = PaginationDataWrapper(
                            isFirstPage = false,
                            loadState = DataLoadState.NO_MORE,
                            curPage = requestPage
                        )
                    } else {
                        // 发送数据
                        accountSeatDetailList.postValue(
                            PaginationDataWrapper(
                                data = goodsInfoBean?.result,
                                isFirstPage = !loadMore,
                                loadState = DataLoadState.SUCCESS,
                                curPage = requestPage
                            )
                        )
                    }
                } else {
                    // API 返回失败，回滚 pageNum
                    rollbackPageNum(!loadMore)
                    // 发送失败状态（pageNum 已回滚，传入回滚后的值）
                    accountSeatDetailList.postValue(
                        PaginationDataWrapper(
                            data = null,
                            isFirstPage = !loadMore,
                            loadState = DataLoadState.FAIL,
                            curPage = pageNum
                        )
                    )
                    CommonUtils.showToastIfNotEmpty(result.message)
                }
                if (showSkeleton) skeletonState.postValue(false)
            }
            // Performs the same cleanup as the rent list's failure path: it hides the skeleton,
            // rolls back the page and posts FAIL without a toast.
            onFail{
                if (showSkeleton) skeletonState.postValue(false)
                // 网络错误，回滚 pageNum
                rollbackPageNum(!loadMore)
                // 发送失败状态（pageNum 已回滚，传入回滚后的值）
                accountSeatDetailList.postValue(
                    PaginationDataWrapper(
                        data = null,
                        isFirstPage = !loadMore,
                        loadState = DataLoadState.FAIL,
                        curPage = pageNum
                    )
                )
            }
        }
    }

}
