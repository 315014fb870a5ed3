package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import app.api.RentalApiService
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.moduleuser.vo.MoneyFlow
import org.json.JSONObject

/**
 * 租金明细：分页加载资金流水。
 */
class RentMoneyDetailVM : QuameDexBaseViewModel() {

    private val rentMoneyData = MutableLiveData<PaginationDataWrapper<MoneyFlow>>()

    /** The last page asked for; raised before each request and lowered again on failure. */
    private var pageNum = 0

    fun getRentMoneyData(): MutableLiveData<PaginationDataWrapper<MoneyFlow>> = rentMoneyData

    fun resetPage() {
        pageNum = 0
    }

    fun loadData(isFirstPage: Boolean = true) {
        pageNum++
        launchGo({
            val body = JSONObject().put("pageNum", pageNum).put("pageSize", 10).toString()
            val res = RentalApiService.instance()
                .fetchMoneyFlowList(mapOf("token" to userCache.string("user_token")), body)
            val page = res.data
            if (res.isSuccessful && page != null) {
                val state = if (page.pages <= pageNum) DataLoadState.NO_MORE else DataLoadState.SUCCESS
                rentMoneyData.postValue(PaginationDataWrapper(page.result, isFirstPage, state, pageNum))
            } else {
                onFail(isFirstPage)
                CommonUtils.showToastIfNotEmpty(res.message)
            }
        }, { onFail(isFirstPage) }, isShowLoading = isFirstPage)
    }

    private fun onFail(isFirstPage: Boolean) {
        pageNum--
        rentMoneyData.postValue(PaginationDataWrapper(emptyList(), isFirstPage, DataLoadState.FAIL, pageNum))
    }
}
