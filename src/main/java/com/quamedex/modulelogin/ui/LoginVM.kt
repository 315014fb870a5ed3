package com.quamedex.modulelogin.ui

import androidx.lifecycle.MutableLiveData
import app.login.api.LoginApi
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libbase.utils.SingleLiveEvent
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.modulelogin.R
import network.JsonRequestBody

/**
 * 登录：手机验证码登录和 Google 登录
 * @description A server error (errcode != 0) is shown as the server's message. A login that
 * succeeds stores the token and user id where the rest of the app reads them, then posts true to
 * loggedIn.
 */
class LoginVM : QuameDexBaseViewModel() {

    /**
     * Posts true once the server has accepted a code request; delivered once, not again after a
     * rotation.
     */
    val codeSent = SingleLiveEvent<Boolean>()

    /**
     * Posts true once a login has stored its token.
     */
    val loggedIn = MutableLiveData<Boolean>()

    /**
     * 发送短信验证码
     */
    fun sendCode(phone: String) {
        launchGo({
            val res = LoginApi.getSecondaryService()
                .sendSmsVerificationCode(JsonRequestBody.ofParams(mapOf("phone" to phone)))
            if (res.isSuccessful()) {
                codeSent.postValue(true)
            } else {
                CommonUtils.showToastIfNotEmpty(res.message)
            }
        }, ::onRequestError, isShowLoading = true)
    }

    /**
     * 手机号 + 验证码登录
     */
    fun phoneLogin(phone: String, code: String) {
        launchGo({
            val res = LoginApi.getSecondaryService()
                .doAppPhoneLogin(JsonRequestBody.ofParams(mapOf("phone" to phone, "vcode" to code)))
            if (res.isSuccessful()) {
                saveLogin(res.data?.token, res.data?.userId)
            } else {
                CommonUtils.showToastIfNotEmpty(res.message)
            }
        }, ::onRequestError, isShowLoading = true)
    }

    /**
     * Google 登录：idToken 是 GoogleSignInHelper 回调给出的 ID token
     */
    fun googleLogin(idToken: String) {
        launchGo({
            val res = LoginApi.getSecondaryService()
                .doGoogleAuthLogin(JsonRequestBody.ofParams(mapOf("idToken" to idToken)))
            if (res.isSuccessful()) {
                saveLogin(res.data?.token, res.data?.userId)
            } else {
                CommonUtils.showToastIfNotEmpty(res.message)
            }
        }, ::onRequestError, isShowLoading = true)
    }

    /**
     * A successful answer without a token leaves the user logged out.
     */
    private fun saveLogin(token: String?, userId: String?) {
        if (token.isNullOrEmpty()) {
            CommonUtils.showToast(R.string.login_not_signed_in)
            return
        }
        userCache.put("user_token", token)
        ApiClientConfig.userToken = token
        if (!userId.isNullOrEmpty()) {
            userCache.put("user_id", userId)
        }
        loggedIn.postValue(true)
    }

    private fun onRequestError(e: AppInternalEx) {
        CommonUtils.showToastIfNotEmpty(e.errorMessage)
    }
}
