/*
 * Checks the user's name and ID number with the server, using idNumKey as the JSON field name for
 * idNum, and posts true or false to the view model's verify-result LiveData. On success, any
 * returned data is cached as JSON together with the real name and card number.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import app.api.RentalApiService
import network.JsonRequestBody

class VerifyUserInfoTask(
    private val userName: String,
    private val idNumKey: String,
    private val idNum: String,
    private val userShareVM: UserShareVM
) {
    suspend fun run() {

        val response = RentalApiService.alternateInstance().checkUserBankInfo(
            JsonRequestBody.factory.ofParams(
                mapOf(
                    "userName" to userName,
                    idNumKey to idNum,
                )
            )
        )
        if (response.isSuccessful) {
            val data = response.data
            if (data != null) {
                GsonUtils.toJson(data).run {
                    userCache.put("auth_bean", this)
                    userCache.put("user_real_name", data.userName)
                    userCache.put("user_card_id", data.userCardNumber)
                }

            }
            // True is posted on success even when data is null, and userCache is then left
            // unchanged.
            userShareVM.verifyResultLiveData().postValue(true)
        } else {
            response.message?.run {
                showToastIfNotEmpty(this)
            }
            userShareVM.verifyResultLiveData().postValue(false)
        }
    }
}
