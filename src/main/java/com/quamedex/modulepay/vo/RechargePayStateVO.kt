/*
 * Recharge payment status read through Gson, where @SerializedName maps the JSON keys
 * handling_fee, amount and trade_seq onto these property names, and trade_no alone stays mutable.
 */
package com.quamedex.modulepay.vo

import com.google.gson.annotations.SerializedName

data class RechargePayStateVO(
    val status: String?,
    @SerializedName("handling_fee")
    val handlingFee: Double = 0.0,
    @SerializedName("amount")
    val rechargeAmount: Double = 0.0,
    @SerializedName("trade_seq")
    val appotaSN: String? = null,
    var trade_no: String = ""
)
