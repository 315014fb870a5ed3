/*
 * Fetches one rental order's detail by order id and seat id and posts it to the shared view
 * model's order-detail LiveData, or toasts the server message when the call fails or returns no
 * data.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libcommon.extension.showToastIfNotEmpty
import app.api.RentalApiService
import network.JsonRequestBody

class LoadOrderDetailDataTask(
    private val orderId: String,
    private val goodsId: String,
    private val userShareVM: UserShareVM
) {
    suspend fun run() {
        val response = RentalApiService.defaultInstance().fetchRentOrderDetail(
            JsonRequestBody.factory.ofParams(
                mapOf(
                    "orderId" to orderId,
                    "accountSeatId" to goodsId,
                )
            )
        )
        if (response.isSuccessful && response.data != null) {
            // postValue can be called from any thread, so this suspend function need not run on
            // the main thread.
            userShareVM.orderDetailLiveData().postValue(response.data)
        } else {
            showToastIfNotEmpty(response.message)
        }
    }
}
