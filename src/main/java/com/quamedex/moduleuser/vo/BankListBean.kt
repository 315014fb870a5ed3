package com.quamedex.moduleuser.vo

/**
 * The banks of the user's country.
 */
data class BankListBean(
    val bankInfoResponseParamList: List<BankInfoResponseParam>? = arrayListOf()
)
