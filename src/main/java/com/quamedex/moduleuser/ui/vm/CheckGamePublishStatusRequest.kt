package com.quamedex.moduleuser.ui.vm

import gameapi.GameApi
import network.JsonRequestBody

internal suspend fun UserShareVM.checkGamePublishStatusRequest() {
    // Through GameApi: its client decodes this path's answer, which comes encrypted.
    val response = GameApi.api().getPublishConfig(JsonRequestBody.create())
    // A successful call with no data counts as a failure, so observers get null.
    if (response.isSuccessful && response.data != null) {
        getPublishStatus().postValue(response.data)
    } else {
        getPublishStatus().postValue(null)
    }
}
