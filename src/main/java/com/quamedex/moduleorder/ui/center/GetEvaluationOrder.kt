/*
 * Builds a JSON body from the given parameters and suspends on the order service's
 * submitAccountRateStatus call.
 */
package com.quamedex.moduleorder.ui.center

import app.order.net.OrderApi
import network.JsonRequestBody

suspend fun getEvaluationOrder(params: MutableMap<String, Any>) {
    OrderApi.holder.service().submitAccountRateStatus(
        JsonRequestBody.factory.ofParams(params)
    )

}
