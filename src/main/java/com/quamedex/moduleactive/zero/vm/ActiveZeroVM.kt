package com.quamedex.moduleactive.zero.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.Result
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import gameapi.GameApi
import network.JsonRequestBody

/**
 * 新人 0 元活动：落地页信息（倒计时、背景、充值状态）与可 0 元租的按小时出租账号列表
 */
class ActiveZeroVM : QuameDexBaseViewModel() {

    private val activeData = MutableLiveData<ZeroActiveBean?>()
    private val listData = MutableLiveData<PaginationDataWrapper<Result>>()
    private val loadingState = MutableLiveData<Boolean>()

    private var pageNum = 1
    private var hasMore = true

    fun getActiveData(): LiveData<ZeroActiveBean?> = activeData

    fun getListData(): LiveData<PaginationDataWrapper<Result>> = listData

    fun getLoadingState(): LiveData<Boolean> = loadingState

    /**
     * 落地页信息；请求失败时发 null
     */
    fun loadActiveInfo(context: Context) {
        launchGo({
            val response = GameApi.getInstance().getZeroLandingInfo(JsonRequestBody.ofParams(context = context))
            activeData.value = if (response.isSuccessful) response.data else null
        }, { activeData.value = null })
    }

    /**
     * 账号列表：[loadMore] 为 false 时从第一页重新加载
     */
    fun loadActiveList(context: Context, showLoading: Boolean, loadMore: Boolean, sortParams: Map<String, Any>) {
        if (!NetworkUtils.isAvailable(context)) {
            listData.value = PaginationDataWrapper(null, !loadMore, DataLoadState.NO_NETWORK, pageNum)
            return
        }
        if (loadMore && !hasMore) {
            listData.value = PaginationDataWrapper(null, false, DataLoadState.NO_MORE, pageNum)
            return
        }
        val page = if (loadMore) pageNum + 1 else 1
        if (showLoading) loadingState.value = true
        launchGo({
            val params = LinkedHashMap<String, Any?>(sortParams)
            params["tradeType"] = 0
            params["pageNum"] = page
            params["pageSize"] = 10
            val response = GameApi.getInstance().getRentPage(JsonRequestBody.ofParams(params, context))
            if (showLoading) loadingState.value = false
            val data = response.data
            if (response.isSuccessful && data != null) {
                pageNum = page
                hasMore = page < data.pages
                listData.value = PaginationDataWrapper(data.result, !loadMore, DataLoadState.SUCCESS, page)
            } else {
                listData.value = PaginationDataWrapper(null, !loadMore, DataLoadState.FAIL, page)
            }
        }, {
            if (showLoading) loadingState.value = false
            listData.value = PaginationDataWrapper(null, !loadMore, DataLoadState.FAIL, page)
        })
    }
}
