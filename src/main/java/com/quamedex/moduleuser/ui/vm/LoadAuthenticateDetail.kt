/*
 * Asks the user-auth endpoint for one user's authentication detail, sending the token header and
 * the device country. On a successful response with data it caches a status flag of 1 and posts
 * the detail to authenticateDetailLiveData.
 */
package com.quamedex.moduleuser.ui.vm

import app.api.RentalApiService
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.ApiClientConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun UserShareVM.loadAuthenticateDetail(userIdParam: String) {
    val headers = mapOf("token" to userCache.string("user_token"))
    val json = JSONObject()
    json.put("userIdParam", userIdParam)
    json.put("countryId", ApiClientConfig.getDeviceInfo().countryId())
    val body =
        json.toString().toRequestBody("application/json".toMediaTypeOrNull())
    val response = RentalApiService.get().fetchUserAuth(headers, body)
    if (response.isSuccessful && response.data != null) {
        userCache.put("user_authentication_status", 1)
        authenticateDetailLiveData.postValue(response.data)
    } else {
        userCache.put("user_authentication_status", 0)
    }
}
