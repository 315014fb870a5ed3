/*
 * Builds a JSON body from a SaveBankAccountBean and submits it as the user's billing details,
 * picking wallet or bank fields by modifyType. On success it marks the user as authenticated in
 * userCache and posts an empty string to the view model's auth-result LiveData. On failure it
 * posts the server message there and also toasts it.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.moduleuser.vo.SaveBankAccountBean
import app.api.RentalApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class SubmitBillingInfoSaveTask(
    private val saveBankAccountBean: SaveBankAccountBean,
    private val modifyType: Int,
    private val userShareVM: UserShareVM
) {
    suspend fun run() {
        val jsonObject = JSONObject()
        jsonObject.put("userName", saveBankAccountBean.userName)
        jsonObject.put("userCardNumber", saveBankAccountBean.userCardNumber)
        jsonObject.put("cardNumberImageUrl", saveBankAccountBean.cardNumberImageUrl)
        jsonObject.put("userPhone", saveBankAccountBean.userPhone)
        jsonObject.put("userZalo", saveBankAccountBean.userZalo)
        jsonObject.put("userEmail", saveBankAccountBean.userEmail)
        jsonObject.put("bankUserName", saveBankAccountBean.bankUserName)
        jsonObject.put("userWhatsApp", saveBankAccountBean.userWhatsApp)

        // Only 1 selects the wallet branch with danaId; any other value, such as 0 or 2, sends
        // bankId and the two bank-number fields instead.
        if (modifyType == 1) {
            //修改钱包id
            jsonObject.put("danaId", saveBankAccountBean.danaId)
        } else {
            //修改银行卡信息
            jsonObject.put("bankId", saveBankAccountBean.bankId)
            jsonObject.put("bankNumberImageUrl", saveBankAccountBean.bankNumberImageUrl)
            jsonObject.put("userBankNumber", saveBankAccountBean.userBankNumber)

        }
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
        val response = RentalApiService.defaultInstance().fetchUserBankInfo(requestBody)
        if (response.isSuccessful) {
            userCache.put("user_authentication_status", 1)
            // Observers read an empty string as success, while a failure posts the message, which
            // may itself be empty.
            userShareVM.authResultLiveData().postValue("")
        } else {
            userShareVM.authResultLiveData().postValue(response.message)
            showToastIfNotEmpty(response.message)
        }
    }
}
