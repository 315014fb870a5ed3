/*
 * Fetches the bank list for the device's country from the secondary API and posts only its
 * bankInfoResponseParamList; on failure it shows the server message as a toast.
 */
package com.quamedex.moduleuser.ui.vm

import app.api.RentalApiService
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.extension.CommonUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun UserShareVM.loadBankNameList() {
    val headers = mapOf("token" to userCache.string("user_token"))
    val json = JSONObject()
    json.put("countryId", ApiClientConfig.getDeviceInfo().countryId())
    val body =
        json.toString().toRequestBody("application/json".toMediaTypeOrNull())
    val response = RentalApiService.getSecondary().fetchBankInfoList(headers, body)
    if (response.isSuccessful && response.data != null) {
        // The null check above guarantees `data` here, so `!!` cannot throw unless `data` changes
        // in between.
        bankNameListLiveData.postValue(response.data!!.bankInfoResponseParamList)
    } else {
        // Nothing is posted on failure, so observers keep the previous list.
        response.message?.let {
            CommonUtils.showToastIfNotEmpty(it)
        }
    }
}
