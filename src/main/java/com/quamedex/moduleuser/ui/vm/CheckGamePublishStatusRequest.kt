package com.quamedex.moduleuser.ui.vm

import app.api.RentalApiService
import network.JsonRequestBody

internal suspend fun UserShareVM.checkGamePublishStatusRequest() {
    val response = RentalApiService.defaultService()
        .fetchGamePublishConfig(JsonRequestBody.create())
    // A successful call with no data counts as a failure, so observers get null.
    if (response.isSuccessful && response.data != null) {
        gamePublishStatusData().postValue(response.data)
    } else {
        gamePublishStatusData().postValue(null)
    }
}
