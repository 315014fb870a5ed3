/*
 * Profile-page view model that fetches the user's profile, income, listing and order counts, VIP
 * data, social groups, authentication state and two server configs, then posts each result into a
 * LiveData field the UI observes. Each fetch runs inside launchUI and wraps the request in
 * safeCoroutine, and most also show the default loading UI first. Most fetches post only when the
 * response succeeds with data, while the two config checks also post null on failure. userCache is
 * the shared state: it supplies the token under "user_token", keeps the serialized profile under
 * "user_info", and holds the "user_authentication_status" flag. checkAuthenticationStatus writes
 * that flag, and isAuthenticated and ensureAuthenticated only read it, so the local flag reflects
 * the server only after a check has run. Request bodies are built either as a JSONObject turned
 * into a JSON RequestBody or through JsonRequestBody.factory.ofParams.
 */
package com.quamedex.moduleuser.ui.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api.RentalApiService
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.entity.InvitationConfigBean
import com.quamedex.entity.SocialGroupBean
import com.quamedex.entity.UserInfoBean
import com.quamedex.entity.UserVipInfo
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.ui.activity.AccountOwnerAuthenticateActivity
import com.quamedex.moduleuser.vo.AccountListBean
import com.quamedex.moduleuser.vo.AuthenticationBean
import com.quamedex.moduleuser.vo.DepositRecordsResult
import com.quamedex.moduleuser.vo.OwnerIncomeBean
import com.quamedex.moduleuser.vo.RentOrderListBean
import logging.LogUtils2
import network.JsonRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class ProfileCenterVM : QuameDexBaseViewModel() {

    val vipInfo = MutableLiveData<Any>()
    val zaloGroups = MutableLiveData<Any>()
    val ownerIncome = MutableLiveData<OwnerIncomeBean>()//收入
    /**
     * Receives only the total field of the first listing page, not the listing itself.
     */
    val publishedAccountCount = MutableLiveData<Any>()//已发布的账号
    /**
     * Receives only the total field of the first order page.
     */
    val ownerAllOrderCount = MutableLiveData<Any>()//所有出租的账号的订单
    /**
     * Receives the userWithdrawId returned by doSaveDeposit.
     */
    val depositId = MutableLiveData<String>()//押金
    val authenticationStatus = MutableLiveData<Any>()
    /**
     * Can receive null, both for an unsuccessful or empty response and for a thrown failure, so
     * observers must handle null.
     */
    val specialActivitiesStatus = MutableLiveData<Any>()
    /**
     * Can receive null on any failure, the same as specialActivitiesStatus.
     */
    val gamePublishStatus = MutableLiveData<Any>()

    /**
     * Receives the user info after each successful fetch; failures post nothing, so the page keeps
     * what it shows.
     */
    val userInfo = MutableLiveData<UserInfoBean>()

    /**
     * Returns null when the cached string is null or empty, as before any successful loadUserInfo.
     * Otherwise it deserializes the JSON that loadUserInfo stored.
     */
    fun getCachedUserInfo(): UserInfoBean? {
        val infoStr = userCache.string("user_info")
        if (TextUtils.isEmpty(infoStr)) {
            return null
        }
        return GsonUtils.fromJson(infoStr, UserInfoBean::class.java)
    }

    /**
     * 从服务器获取用户信息，成功后写入缓存
     */
    fun loadUserInfo() {
        launchUI {
            safeCoroutine {
                val res = RentalApiService.instance().fetchUserInfo(JsonRequestBody.ofParams())
                if (res.isSuccessful && res.data != null) {
                    // The cache is written before posting, so getCachedUserInfo already returns
                    // the same data that observers receive.
                    userCache.put("user_info", GsonUtils.toJson(res.data!!))
                    userInfo.postValue(res.data!!)
                }
            }
        }
    }

    /**
     * 收入查询
     */
    fun checkOwnerIncome() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // The token is read from the cache on every call, so a token updated elsewhere is
                // used on the next request.
                val jwtToken = mapOf("token" to userCache.string("user_token"))
                val requestObj = JSONObject().apply {
                    put("countryId", ApiClientConfig.deviceInfo.countryId)
                }
                val body =
                    requestObj.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val response: ApiResponse<OwnerIncomeBean> =
                    RentalApiService.userApi().countMoneyFlow(jwtToken, body)
                if (response.isSuccessful && response.data != null) {
                    ownerIncome.postValue(response.data)
                }
            }
        }
    }

    /**
     * 已发布的账号数量
     */
    fun checkPublishedAccountCount() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val jwtToken = mapOf(Pair("token", userCache.string("user_token")))
                val requestObj = JSONObject()
                // Only page 1 of size 10 is requested. The posted value is the response's total,
                // so the page size does not change the count.
                requestObj.put("pageNum", 1)
                requestObj.put("pageSize", 10)
                requestObj.put("countryId", ApiClientConfig.deviceInfo.countryId)
                val body =
                    requestObj.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val response: ApiResponse<AccountListBean> =
                    RentalApiService.userApi().fetchAccountSeatPage(jwtToken, body)
                if (response.isSuccessful && response.data != null) {
                    // data was null-checked above, so the non-null assertion cannot throw here.
                    publishedAccountCount.postValue(response.data!!.total)
                }
            }
        }
    }

    /**
     * 特殊活动开启状态查询
     */
    fun checkSpecialActivitiesOpenStatus() {
        launchUI {
            safeCoroutine {
                val response: ApiResponse<InvitationConfigBean> =
                    RentalApiService.commonApi().fetchInvitationConfig(JsonRequestBody.factory.ofParams())
                if (response.isSuccessful && response.data != null) {
                    specialActivitiesStatus.postValue(response.data)
                } else {
                    // Posting null keeps observers from waiting forever when the server rejects
                    // the request or returns no data.
                    specialActivitiesStatus.postValue(null)
                }
            }
            // A thrown exception also yields null, matching the unsuccessful branch.
            onFail {
                specialActivitiesStatus.postValue(null)
            }
        }
    }

    /**
     * 保存用户提现信息
     */
    fun doSaveDeposit(depositAmount: Long) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val jwtToken = mapOf("token" to userCache.string("user_token"))
                val requestObj = JSONObject()
                // The amount is sent unchanged; no range check is made here.
                requestObj.put("withdrawMoney", depositAmount)
                val body =
                    requestObj.toString().toRequestBody("application/json".toMediaType())
                val response: ApiResponse<DepositRecordsResult> =
                    RentalApiService.commonApi().saveUserWithdraw(jwtToken, body)
                // A successful response with null data posts nothing and shows no toast, so the
                // page gets no signal in that case.
                if (response.isSuccessful) {
                    val data = response.data
                    if (data != null) {
                        depositId.postValue(data.userWithdrawId)
                    }
                } else {
                    CommonUtils.showToastIfNotEmpty(response.message)
                }
            }
            // Exceptions show the authentication_fail string resource rather than a server
            // message.
            onFail { CommonUtils.showToast(R.string.authentication_fail) }
        }
    }

    fun getUserVipInfo() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // The empty map sends a request with no extra parameters.
                val requestObj = mutableMapOf<String, Any>()
                val response: ApiResponse<UserVipInfo> =
                    RentalApiService.userApi().fetchUserVipInfo(JsonRequestBody.factory.ofParams(requestObj))
                // On failure or exception nothing is posted, so vipInfo keeps its previous value.
                if (response.isSuccessful && response.data != null) {
                    vipInfo.postValue(response.data)
                }
            }
            onFail {
            }
        }
    }

    /**
     * 获取社交群组
     */
    fun getZaloGroups() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val jwtToken = mapOf("token" to userCache.string("user_token"))
                val socialTypes:JSONArray = JSONArray()
                socialTypes.put(1)
                socialTypes.put(2)
                // The fixed socialTypes list and versionType value are sent exactly as built
                // above.
                val requestObj = mapOf("socialTypes" to socialTypes,"versionType" to 4000)
                val response: ApiResponse<SocialGroupBean> =
                    RentalApiService.userApi()
                        .fetchSocialGroupList(jwtToken, JsonRequestBody.factory.ofParams(requestObj))
                // Success also requires socialGroupList to be present, not just data, so a
                // response with data but no list posts nothing.
                if (response.isSuccessful && response.data?.socialGroupList != null) {
                    zaloGroups.postValue(response.data)
                }
            }
            onFail {
            }
        }
    }

    /**
     * Returns true at once when the cached flag is set. Otherwise it opens the owner
     * authentication screen with both arguments and returns false, so callers can stop their
     * action.
     */
    fun ensureAuthenticated(accountType: Int, fromPage: Int): Boolean {
        return if (isAuthenticated()) {
            true
        } else {
            AccountOwnerAuthenticateActivity.start(accountType, fromPage)
            false
        }
    }

    fun isAuthenticated(): Boolean {
        // The default of 0 means a user whose status was never checked counts as unauthenticated.
        // Only the exact value 1 passes.
        val status = userCache.int("user_authentication_status", 0)
        return status == 1
    }

    /**
     * 查询用户认证状态
     */
    fun checkAuthenticationStatus(userIdParam: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val jwtToken = mapOf(Pair("token", userCache.string("user_token")))
                val requestObj = JSONObject()
                requestObj.put("userIdParam", userIdParam)
                requestObj.put("countryId", ApiClientConfig.deviceInfo.countryId)
                val body =
                    requestObj.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val response: ApiResponse<AuthenticationBean> =
                    RentalApiService.userApi().fetchUserAuth(jwtToken, body)
                if (response.isSuccessful && response.data != null) {
                    // A successful response with data marks the user authenticated. Any other
                    // response resets the flag to 0, while a thrown failure leaves it unchanged
                    // because onFail only logs.
                    userCache.put("user_authentication_status", 1)
                    // authenticationStatus is posted only on success, so a failed check gives
                    // observers no update.
                    authenticationStatus.postValue(response.data)
                } else {
                    userCache.put("user_authentication_status", 0)
                }
            }
            onFail { LogUtils2.log("check user authentication status fail") }
        }
    }

    /**
     * 游戏发布状态查询
     */
    fun checkGamePublishStatus() {
        launchUI {
            safeCoroutine {
                val response: ApiResponse<CheckGamePublishBean> =
                    RentalApiService.commonApi().fetchGamePublishConfig(JsonRequestBody.factory.ofParams())
                // Like checkSpecialActivitiesOpenStatus, this posts null on rejection, on empty
                // data and on exceptions.
                if (response.isSuccessful && response.data != null) {
                    gamePublishStatus.postValue(response.data)
                } else {
                    gamePublishStatus.postValue(null)
                }
            }
            onFail {
                gamePublishStatus.postValue(null)
            }
        }
    }

    /**
     * 查询账号出租的订单数量
     */
    fun checkOwnerAllOrders() {
        // Same request shape as checkPublishedAccountCount: page 1 of size 10, with only total
        // posted. Failures post nothing.
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val jwtToken = mapOf("token" to userCache.string("user_token"))
                val requestObj = JSONObject().apply {
                    put("pageNum", 1)
                    put("pageSize", 10)
                    put("countryId", ApiClientConfig.deviceInfo.countryId)
                }
                val body =
                    requestObj.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val response: ApiResponse<RentOrderListBean> =
                    RentalApiService.userApi().fetchRentOrderListByUser(jwtToken, body)
                if (response.isSuccessful && response.data != null) {
                    ownerAllOrderCount.postValue(response.data!!.total)
                }
            }
        }
    }

}
