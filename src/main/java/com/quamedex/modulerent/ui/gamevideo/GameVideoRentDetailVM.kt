package com.quamedex.modulerent.ui.gamevideo

import androidx.lifecycle.MutableLiveData
import app.order.net.OrderApi
import com.quamedex.entity.CommentAndRateEntity
import com.quamedex.entity.CommentResult
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import gameapi.GameApi
import network.JsonRequestBody

/**
 * 账号详情：详情、收藏状态、评价统计与评价分页
 */
class GameVideoRentDetailVM : QuameDexBaseViewModel() {
    val detail = MutableLiveData<GoodsDetailBean>()
    val collectStatus = MutableLiveData<Int>()
    val commentStat = MutableLiveData<CommentAndRateEntity>()
    val comments = MutableLiveData<PaginationDataWrapper<CommentResult>>()

    private var commentPage = 1
    private var commentPages = 1

    fun loadDetail(accountSeatId: String) {
        launchGo({
            val params = JsonRequestBody.ofParams(mapOf("accountSeatId" to accountSeatId))
            val response = OrderApi.getInstance().getSeatRentDetail(params)
            val bean = response.data
            if (response.isSuccessful() && bean != null) {
                detail.value = bean
                collectStatus.value = bean.collectStatus
            } else {
                CommonUtils.showToastIfNotEmpty(response.message)
            }
            val stat = GameApi.getInstance().getCommentStat(params)
            if (stat.isSuccessful()) stat.data?.let { commentStat.value = it }
        }, isShowLoading = true)
    }

    /**
     * 收藏或取消收藏（[collected] 为当前状态），成功后通知收藏列表刷新
     */
    fun updateCollect(accountSeatId: String, collected: Boolean) {
        launchGo({
            if (toggleCollect(accountSeatId, collected)) collectStatus.value = if (collected) 0 else 1
        })
    }

    /**
     * 评价分页：[loadMore] 为 false 时从第一页开始
     */
    fun loadComments(accountSeatId: String, loadMore: Boolean) {
        if (loadMore && commentPage >= commentPages) {
            comments.value = PaginationDataWrapper(null, false, DataLoadState.NO_MORE, commentPage)
            return
        }
        val page = if (loadMore) commentPage + 1 else 1
        launchGo({
            val body = JsonRequestBody.ofParams(
                mapOf("accountSeatId" to accountSeatId, "pageNum" to page, "pageSize" to 10)
            )
            val response = GameApi.getInstance().getCommentPage(emptyMap(), body)
            val data = response.data
            if (response.isSuccessful() && data != null) {
                commentPage = page
                commentPages = data.pages
                comments.value = PaginationDataWrapper(data.result, !loadMore, DataLoadState.SUCCESS, page)
            } else {
                comments.value = PaginationDataWrapper(null, !loadMore, DataLoadState.FAIL, commentPage)
            }
        }, {
            comments.value = PaginationDataWrapper(null, !loadMore, DataLoadState.FAIL, commentPage)
        })
    }
}
