/*
 * Builds a JSON body from the parameter map and suspends on the order service's getAccountRateStat
 * request.
 */
package com.quamedex.moduleorder.ui.center

import app.order.net.OrderApi
import network.JsonRequestBody

suspend fun getCommentNumberAndPeople(paramMap: MutableMap<String, Any>) {
    OrderApi.holder.service()
        .getAccountRateStat(JsonRequestBody.factory.ofParams(paramMap))


}
