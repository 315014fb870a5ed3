/*
 * Runs account cancellation, its undo and a user-profile fetch as coroutine requests, each
 * starting with the default loading UI and reporting through its own LiveData. The cancel and undo
 * flows post the response data on success and post null on an unsuccessful response or an onFail
 * error, so observers read null as failure. The profile fetch stores the data as JSON under the
 * "user_info" key of userCache, which getCachedUserInfo parses back.
 */
package com.quamedex.moduleuser.ui.logout

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api.RentalApiService
import com.quamedex.entity.UserInfoBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.utils.GsonUtils
import network.JsonRequestBody

class LogoutAccountVM : QuameDexBaseViewModel() {

    val logoutResult = MutableLiveData<Any>()
    val cancelResult = MutableLiveData<Any>()
    val userInfoResult = MutableLiveData<Any>()

    fun logoutAccount() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                RentalApiService.instance()
                    .cancelStatus(JsonRequestBody.ofParams())
                    .let {
                        // Both the success flag and non-null data are required, so a successful
                        // response with null data still posts null.
                        if (it.isSuccessful && it.data != null) {
                            logoutResult.postValue(it.data)
                        } else {
                            // 请求失败，恢复状态
                            logoutResult.postValue(null)
                        }
                    }
            }
            onFail { e ->
                // 网络异常，恢复其他UI状态
                logoutResult.postValue(null)
            }
        }
    }

    fun cancelLogoutAccount() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                RentalApiService.instance()
                    .unCancelStatus(JsonRequestBody.ofParams())
                    .let {
                        if (it.isSuccessful && it.data != null) {
                            cancelResult.postValue(it.data)
                        } else {
                            // 请求失败，恢复状态
                            cancelResult.postValue(null)
                        }
                    }
            }
            onFail { e ->
                // 网络异常，恢复其他UI状态
                cancelResult.postValue(null)
            }
        }
    }

    fun getCachedUserInfo(): UserInfoBean? {
        // A null or empty cached string returns null before Gson parsing is tried.
        val infoStr = userCache.string("user_info")
        if (TextUtils.isEmpty(infoStr)) {
            return null
        }
        return GsonUtils.fromJson(infoStr, UserInfoBean::class.java)
    }

    /**
     * 从服务器获取用户信息
     */
    fun getUserInfo() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                RentalApiService.instance()
                    .fetchUserInfo(JsonRequestBody.ofParams())
                    .let {
                        // Only a successful response with data is cached and posted; otherwise
                        // userInfoResult keeps its previous value and the cache is left unchanged.
                        if (it.isSuccessful && it.data != null) {
                            // 缓存用户信息
                            userCache.put("user_info", GsonUtils.toJson(it.data!!))
                            userInfoResult.postValue(it.data!!)
                        }
                    }
            }
        }
    }

}
