/*
 * Wraps the given parameters in a JSON body and suspends on the order service's getAccountRateStat
 * call.
 */
package com.quamedex.moduleorder.ui.center

import app.order.net.OrderApi
import network.JsonRequestBody

suspend fun getCommentList(paramMap: MutableMap<String, Any>) {
    OrderApi.holder.service()
        .getAccountRateStat(JsonRequestBody.factory.ofParams(paramMap))

}
