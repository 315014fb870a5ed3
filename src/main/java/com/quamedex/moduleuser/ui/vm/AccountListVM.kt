package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import app.api.RentalApiService
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.ui.activity.AccountOwnerAuthenticateActivity
import com.quamedex.moduleuser.vo.AccountStatusNumber
import com.quamedex.moduleuser.vo.Result
import com.jeremyliao.liveeventbus.LiveEventBus
import gameapi.GameApi
import network.JsonRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 我发布的账号（出租与出售两个列表共用）：各状态的数量、分页列表、删除与改密、发布校验
 */
class AccountListVM : QuameDexBaseViewModel() {

    private val accountStatusNumber = MutableLiveData<AccountStatusNumber?>()
    private val checkGamePublishData = MutableLiveData<CheckGamePublishBean?>()
    private val accountCount = MutableLiveData<Int>()
    private val accountList = MutableLiveData<PaginationDataWrapper<Result>>()

    /** The last page loaded; getAccountList asks for the next one unless it loads the first. */
    private var pageNum = 0
    private val pageSize = 10

    /** The trade type of the accounts listed and counted: 0 for rent, 1 for sale. */
    var tradeType = 0

    fun getAccountStatusNumberData(): MutableLiveData<AccountStatusNumber?> = accountStatusNumber

    fun getCheckGamePublishData(): MutableLiveData<CheckGamePublishBean?> = checkGamePublishData

    /** The total of the status last loaded, for its tab title. */
    fun getAccountCountData(): MutableLiveData<Int> = accountCount

    fun getAccountListData(): MutableLiveData<PaginationDataWrapper<Result>> = accountList

    private fun tokenHeader() = mapOf("token" to userCache.string("user_token"))

    fun loadAccountStatusNumber() {
        launchUI {
            safeCoroutine {
                val body = JSONObject().put("tradeType", tradeType).toString().toRequestBody("application/json".toMediaTypeOrNull())
                val res = RentalApiService.instance().fetchAccountStatusStatistics(tokenHeader(), body)
                if (res.isSuccessful) {
                    accountStatusNumber.postValue(res.data ?: AccountStatusNumber())
                } else {
                    CommonUtils.showToastIfNotEmpty(res.message)
                }
            }
        }
    }

    fun checkGamePublish() {
        launchUI {
            safeCoroutine {
                val res = GameApi.api().getPublishConfig(JsonRequestBody.ofParams())
                checkGamePublishData.postValue(if (res.isSuccessful) res.data else null)
            }
            onFail {
                checkGamePublishData.postValue(null)
            }
        }
    }

    /**
     * Publishing (type 0 rent, 1 sale) needs an authenticated owner: otherwise the authentication
     * page opens and this answers false.
     */
    fun canPublish(type: Int, fromPage: Int): Boolean {
        if (userCache.int("user_authentication_status", 0) == 1) return true
        AccountOwnerAuthenticateActivity.start(type, fromPage)
        return false
    }

    fun resetPage() {
        pageNum = 0
    }

    /**
     * Page of the user's accounts in [status] (-99 all), filtered by [keyword] and the publish time
     * range. [selectMethod] says what asked for it: "1" search, "2" pull refresh, "3" load more,
     * "4" a refresh event.
     */
    fun getAccountList(
        status: Int,
        firstPage: Boolean,
        keyword: String,
        startDate: String,
        endDate: String,
        selectMethod: String
    ) {
        val page = if (firstPage) 1 else pageNum + 1
        launchUI {
            safeCoroutine {
                val json = JSONObject()
                    .put("pageNum", page)
                    .put("pageSize", pageSize)
                    .put("keyword", keyword)
                    .put("startTime", startDate)
                    .put("endTime", endDate)
                    .put("selectMethod", selectMethod)
                    .put("tradeType", tradeType)
                if (status != -99) json.put("accountSeatStatus", status)
                val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val res = RentalApiService.instance().fetchAccountSeatPage(tokenHeader(), body)
                val data = res.data
                if (res.isSuccessful && data != null) {
                    pageNum = page
                    val rows = data.result.orEmpty()
                    if (firstPage) accountCount.postValue(data.total)
                    val state = if ((page - 1) * pageSize + rows.size >= data.total) {
                        DataLoadState.NO_MORE
                    } else {
                        DataLoadState.SUCCESS
                    }
                    accountList.postValue(PaginationDataWrapper(rows, firstPage, state, page))
                } else {
                    CommonUtils.showToastIfNotEmpty(res.message)
                    accountList.postValue(PaginationDataWrapper(null, firstPage, DataLoadState.FAIL, pageNum))
                }
            }
            onFail {
                accountList.postValue(PaginationDataWrapper(null, firstPage, DataLoadState.FAIL, pageNum))
            }
        }
    }

    /** Removes the account from the shelf; the lists reload on success. */
    fun removeAccount(accountSeatId: Int) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val res = RentalApiService.instance().updateAccountSeatSimple(
                    JsonRequestBody.ofParams(mapOf("accountSeatId" to accountSeatId, "accountSeatStatus" to -1))
                )
                if (res.isSuccessful) {
                    CommonUtils.showToast(R.string.str_account_removed)
                    LiveEventBus.get("user_refresh_after_edit_account", String::class.java).post("remove")
                } else {
                    CommonUtils.showToastIfNotEmpty(res.message)
                }
            }
        }
    }

    fun submitPassword(password: String, accountSeatId: Int) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val res = RentalApiService.instance().updateAccountSeatPassword(
                    JsonRequestBody.ofParams(mapOf("accountSeatId" to accountSeatId, "password" to password))
                )
                if (res.isSuccessful) {
                    CommonUtils.showToast(R.string.str_password_modified)
                } else {
                    CommonUtils.showToastIfNotEmpty(res.message)
                }
            }
        }
    }
}
