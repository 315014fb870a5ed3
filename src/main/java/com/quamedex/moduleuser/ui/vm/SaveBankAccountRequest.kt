/*
 * Submits bank account details for audit with the cached user token. It reports the result through
 * authenticationResultData the same way authentication does: an empty string on success, and on
 * failure the server message, which is also passed to a toast.
 */
package com.quamedex.moduleuser.ui.vm

import app.api.RentalApiService
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.moduleuser.vo.SaveBankAccountBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun UserShareVM.saveBankAccountRequest(
    saveBankAccountBean: SaveBankAccountBean,
    bankAccountType: Int
) {
    val headerParams = hashMapOf("token" to userCache.string("user_token"))
    val bodyParams = JSONObject().apply {
        put("userName", saveBankAccountBean.userName)
        put("bankId", saveBankAccountBean.bankId)
        put("bankNumberImageUrl", saveBankAccountBean.bankNumberImageUrl)
        put("bankUserName", saveBankAccountBean.bankUserName)
        put("cardNumberImageUrl", saveBankAccountBean.cardNumberImageUrl)
        put("userBankNumber", saveBankAccountBean.userBankNumber)
        put("userCardNumber", saveBankAccountBean.userCardNumber)
        // Only account type 3 adds phone, Zalo and email; email is left out when it is null.
        if (bankAccountType == 3) {
            put("userPhone", saveBankAccountBean.userPhone)
            put("userZalo", saveBankAccountBean.userZalo)
            saveBankAccountBean.userEmail?.let { put("userEmail", it) }
        }
    }

    val body = bodyParams.toString().toRequestBody(
        "application/json".toMediaType()
    )
    val bean =
        RentalApiService.defaultService().saveUserBankAuditWithHeaders(headerParams, body)
    if (bean.isSuccessful) {
        // A successful save also marks the user as authenticated in the cache.
        userCache.put("user_authentication_status", 1)
        authenticationResultData().postValue("")
    } else {
        authenticationResultData().postValue(bean.message)
        CommonUtils.showToastIfNotEmpty(bean.message)
    }
}
