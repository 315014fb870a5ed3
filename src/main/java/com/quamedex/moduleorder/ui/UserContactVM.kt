package com.quamedex.moduleorder.ui

import androidx.lifecycle.LiveData
import app.order.net.OrderApi
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.utils.SingleLiveEvent
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import network.JsonRequestBody

/**
 * 联系方式弹窗：保存用户的邮箱、账号与验证码
 */
class UserContactVM : QuameDexBaseViewModel() {

    private val submitResult = SingleLiveEvent<Boolean>()

    /** 保存是否成功 */
    fun submitResult(): LiveData<Boolean> = submitResult

    fun submitContact(otp: String, email: String, accountName: String, accountId: String) {
        launchGo({
            val params = mapOf("otp" to otp, "email" to email, "accountName" to accountName, "accountId" to accountId)
            val response = OrderApi.getInstance().saveUserContactInfo(JsonRequestBody.ofParams(params))
            showToastIfNotEmpty(response.message.takeUnless { response.isSuccessful() })
            submitResult.value = response.isSuccessful()
        }, isShowLoading = true)
    }
}
