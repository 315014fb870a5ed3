/*
 * Posts one month's rental order status counts to orderStatusCountLiveData; a failed or empty
 * response posts nothing.
 */
package com.quamedex.moduleuser.ui.vm

import app.api.RentalApiService
import network.JsonRequestBody

internal suspend fun UserShareVM.loadRentOrderListStatusCount(startDate: String) {
    val params = mutableMapOf<String, String>()
    // startDate is sent unchanged as the month key; no format check happens here.
    params["yearMonth"] = startDate
    val jsonBody = JsonRequestBody.create(params)
    val response = RentalApiService.get().fetchOrderStatusStatistics(jsonBody)
    if (response.isSuccessful && response.data != null) {
        orderStatusCountLiveData.postValue(response.data)
    }
}
