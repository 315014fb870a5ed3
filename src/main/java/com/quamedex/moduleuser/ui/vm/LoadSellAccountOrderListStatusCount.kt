/*
 * Sends the same yearMonth request to the sale-order endpoint and posts into the same
 * orderStatusCountLiveData as the rental count.
 */
package com.quamedex.moduleuser.ui.vm

import app.api.RentalApiService
import network.JsonRequestBody

internal suspend fun UserShareVM.loadSellAccountOrderListStatusCount(startDate: String) {
    val params = mutableMapOf<String, String>()
    params["yearMonth"] = startDate
    val jsonBody = JsonRequestBody.create(params)
    val response = RentalApiService.get().fetchSaleOrderStatus(jsonBody)
    // Whichever count call finishes last sets the shared value.
    if (response.isSuccessful && response.data != null) {
        orderStatusCountLiveData.postValue(response.data)
    }
}
