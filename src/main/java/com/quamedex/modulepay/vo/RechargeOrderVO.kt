/*
 * Serializable recharge order record holding a nullable trade number, transaction id and param
 * string.
 */
package com.quamedex.modulepay.vo

import java.io.Serializable

data class RechargeOrderVO (
    var trade_no: String?,
    val transid: String?,
    val param: String?,
) : Serializable
