/*
 * Serializable amount entry with a selection flag; Gson reads pay_money from the JSON key umoney.
 */
package com.quamedex.modulepay.vo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RechargeMoneyItemVO(
    @SerializedName("umoney")
    var pay_money: Int = 0,
    var select: Boolean
) : Serializable
