/*
 * Sends the user's authentication details to the auth service with the cached user token, then
 * reports the outcome through authenticationResultData: an empty string for success, the server
 * message otherwise.
 */
package com.quamedex.moduleuser.ui.vm

import app.api.RentalApiService
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.ApiClientConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun UserShareVM.submitAuthentication(
    userName: String,
    userPhone: String,
    countryName: String,
    userZalo: String,
    userEmail: String
) {
    val headerParams = hashMapOf("token" to userCache.string("user_token"))
    val bodyParams = JSONObject()
        .apply {
            put("countryId", ApiClientConfig.deviceInfo.countryId)
            put("userName", userName)
            put("userPhone", userPhone)
            // 印尼 和 泰国 第三方app为whatsApp 传入
            if (!countryName.contains("Indonesia") && !countryName.contains("Thailand")) {
                put("userZalo", userZalo)

            } else {
                // The country check is case-sensitive, so "Thailand" sends the userZalo argument
                // under userWhatsApp, while "Vietnam" keeps the userZalo key.
                put("userWhatsApp", userZalo)
            }
            put("userEmail", userEmail)
        }
    val body = bodyParams.toString().toRequestBody(
        "application/json".toMediaType()
    )
    val authenticationBean = RentalApiService.authService().saveUserAuth(headerParams, body)
    if (authenticationBean.isSuccessful) {
        // Marks the cached user as authenticated before observers are told of success.
        userCache.put("user_authentication_status", 1)
        authenticationResultData().postValue("")
    } else {
        authenticationResultData().postValue(authenticationBean.message)
    }
}
