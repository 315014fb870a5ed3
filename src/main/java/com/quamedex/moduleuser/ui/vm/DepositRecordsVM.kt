package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import app.api.RentalApiService
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.moduleuser.vo.DepositRecordsResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 提现记录：分页列表与单条提现详情。
 */
class DepositRecordsVM : QuameDexBaseViewModel() {

    private val records = MutableLiveData<PaginationDataWrapper<DepositRecordsResult>>()
    private val depositDetail = MutableLiveData<DepositRecordsResult>()

    /** The last page asked for; raised before each request and lowered again on failure. */
    private var pageNum = 0

    fun records(): MutableLiveData<PaginationDataWrapper<DepositRecordsResult>> = records

    fun depositDetail(): MutableLiveData<DepositRecordsResult> = depositDetail

    fun loadRecords(isFirstPage: Boolean) {
        if (isFirstPage) pageNum = 0
        pageNum++
        launchGo({
            val res = RentalApiService.instance().fetchRentWithdrawPage(token(), body(JSONObject().put("pageNum", pageNum).put("pageSize", 10)))
            val page = res.data
            if (res.isSuccessful && page != null) {
                val state = if (page.pages <= pageNum) DataLoadState.NO_MORE else DataLoadState.SUCCESS
                records.postValue(PaginationDataWrapper(page.result, isFirstPage, state, pageNum))
            } else {
                pageNum--
                records.postValue(PaginationDataWrapper(null, isFirstPage, DataLoadState.FAIL, pageNum))
                CommonUtils.showToastIfNotEmpty(res.message)
            }
        }, {
            pageNum--
            records.postValue(PaginationDataWrapper(null, isFirstPage, DataLoadState.FAIL, pageNum))
        }, isShowLoading = isFirstPage)
    }

    fun loadDepositDetail(userWithdrawId: Long) {
        launchGo({
            val res = RentalApiService.instance().fetchRentWithdrawDetail(token(), body(JSONObject().put("userWithdrawId", userWithdrawId)))
            if (res.isSuccessful && res.data != null) depositDetail.postValue(res.data!!) else CommonUtils.showToastIfNotEmpty(res.message)
        }, isShowLoading = true)
    }

    private fun token() = mapOf("token" to userCache.string("user_token"))

    private fun body(json: JSONObject) = json.toString().toRequestBody("application/json".toMediaType())
}
