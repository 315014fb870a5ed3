/*
 * Submits a Dana ID account through the same audit call as a bank account save, sending danaId in
 * place of the bank ID, bank number and bank number image. It reports success or the server
 * message through authenticationResultData.
 */
package com.quamedex.moduleuser.ui.vm

import app.api.RentalApiService
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.moduleuser.vo.SaveBankAccountBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun UserShareVM.saveDanaIdRequest(
    saveBankAccountBean: SaveBankAccountBean,
    bankAccountType: Int
) {
    val headerParams = hashMapOf("token" to userCache.string("user_token"))
    val bodyParams = JSONObject().apply {
        put("userName", saveBankAccountBean.userName)
        put("bankUserName", saveBankAccountBean.bankUserName)
        put("danaId", saveBankAccountBean.danaId)
        put("cardNumberImageUrl", saveBankAccountBean.cardNumberImageUrl)
        put("userCardNumber", saveBankAccountBean.userCardNumber)
        // Account type 3 adds phone and WhatsApp contact, plus email only when it is non-null.
        if (bankAccountType == 3) {
            put("userPhone", saveBankAccountBean.userPhone)
            put("userWhatsApp", saveBankAccountBean.userWhatsApp)
            saveBankAccountBean.userEmail?.let { put("userEmail", it) }
        }
    }

    val body = bodyParams.toString().toRequestBody(
        "application/json".toMediaType()
    )
    val bean =
        RentalApiService.defaultService().saveUserBankAuditWithHeaders(headerParams, body)
    if (bean.isSuccessful) {
        userCache.put("user_authentication_status", 1)
        authenticationResultData().postValue("")
    } else {
        // Failures reach observers as the server message, which is also passed to a toast.
        authenticationResultData().postValue(bean.message)
        CommonUtils.showToastIfNotEmpty(bean.message)
    }
}
