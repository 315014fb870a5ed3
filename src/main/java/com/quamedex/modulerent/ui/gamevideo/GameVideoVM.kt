package com.quamedex.modulerent.ui.gamevideo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.order.net.OrderApi
import com.quamedex.entity.Result
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import gameapi.GameApi
import network.JsonRequestBody

/**
 * 视频流：打开时的账号在前（isOwn 页），其后是同一游戏可租账号的分页；收藏与下单前的准备
 */
class GameVideoVM : QuameDexBaseViewModel() {
    val pages = MutableLiveData<PaginationDataWrapper2<Result>>()
    val collectUpdates = MutableLiveData<Result>()

    private var pageNum = 0
    private var pageCount = 0
    private var listGameId = ""
    private var ownId = ""

    /**
     * 第一页。[isHotLabel] 时 [gameId] 是打开视频流的账号：它作为 isOwn 页先到，随后是它所属游戏的账号
     */
    fun loadFirstPage(
        context: Context, isFirstLoad: Boolean, isLoadMore: Boolean,
        gameId: String, isHotLabel: Boolean, categoryType: Int
    ) {
        if (!NetworkUtils.isAvailable(context)) {
            pages.value = PaginationDataWrapper2(null, true, DataLoadState.NO_NETWORK, 1, true)
            return
        }
        launchGo({
            listGameId = if (isHotLabel) "" else gameId
            ownId = ""
            if (isHotLabel && gameId.isNotEmpty()) {
                val own = OrderApi.getInstance().getSeatRentDetail(JsonRequestBody.ofParams(mapOf("accountSeatId" to gameId))).data
                if (own != null) {
                    ownId = own.accountSeatId
                    listGameId = own.gameId
                    pages.value = PaginationDataWrapper2(
                        listOf(Result(accountSeatId = own.accountSeatId, accountTitle = own.accountTitle, gameId = own.gameId,
                            gameName = own.gameName, rentMoney = own.rentMoney, collectStatus = own.collectStatus,
                            accountSeatStatus = own.accountSeatStatus, videoUrls = own.videoUrls)),
                        true, DataLoadState.SUCCESS, 1, true
                    )
                }
            }
            pageNum = 0
            loadPage(categoryType, ownId.isEmpty())
        }, { pages.value = PaginationDataWrapper2(null, true, DataLoadState.FAIL, 1, false) })
    }

    fun loadMore(
        context: Context, isFirstLoad: Boolean, isLoadMore: Boolean,
        gameId: String, isHotLabel: Boolean, categoryType: Int
    ) {
        if (!isHotLabel && gameId.isNotEmpty()) listGameId = gameId
        if (pageNum >= pageCount) {
            pages.value = PaginationDataWrapper2(null, false, DataLoadState.NO_MORE, pageNum, false)
            return
        }
        launchGo({ loadPage(categoryType, false) },
            { pages.value = PaginationDataWrapper2(null, false, DataLoadState.FAIL, pageNum, false) })
    }

    private suspend fun loadPage(categoryType: Int, firstPage: Boolean) {
        val params = mutableMapOf<String, Any>("pageNum" to pageNum + 1, "pageSize" to 10, "tradeType" to 0)
        if (listGameId.isNotEmpty()) params["gameId"] = listGameId
        if (categoryType > 0) params["categoryType"] = categoryType
        val response = GameApi.getInstance().getRentPage(JsonRequestBody.ofParams(params))
        val data = response.data
        if (response.isSuccessful() && data != null) {
            pageNum++
            pageCount = data.pages
            pages.value = PaginationDataWrapper2(data.result.filter { it.accountSeatId != ownId }, firstPage,
                DataLoadState.SUCCESS, pageNum, false)
        } else {
            pages.value = PaginationDataWrapper2(null, firstPage, DataLoadState.FAIL, pageNum, false)
        }
    }

    /**
     * 下单前：领取用户可自动领取的优惠券，供下单时使用
     */
    fun prepareOrder(accountSeatId: String) {
        launchGo({
            GameApi.getInstance().autoSaveCouponReceive(JsonRequestBody.ofParams(mapOf("accountSeatId" to accountSeatId)))
        })
    }

    /**
     * 收藏或取消收藏（[collected] 为当前状态），成功后以新状态通知列表
     */
    fun updateCollect(item: Result, collected: Boolean, accountSeatId: String) {
        launchGo({
            if (toggleCollect(accountSeatId, collected)) {
                collectUpdates.value = item.copy(collectStatus = if (collected) 0 else 1)
            }
        })
    }
}

/**
 * 收藏或取消收藏账号（[collected] 为当前状态）；成功时通知收藏列表刷新，失败时提示
 */
internal suspend fun toggleCollect(accountSeatId: String, collected: Boolean): Boolean {
    val params = JsonRequestBody.ofParams(mapOf("accountSeatId" to accountSeatId))
    val response = if (collected) GameApi.getInstance().deleteCollect(params)
    else GameApi.getInstance().saveCollect(params)
    if (response.isSuccessful()) LiveEventBus.get<String>("favorite_list").post("0")
    else CommonUtils.showToastIfNotEmpty(response.message)
    return response.isSuccessful()
}
