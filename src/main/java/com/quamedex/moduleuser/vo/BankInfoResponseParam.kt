package com.quamedex.moduleuser.vo

/**
 * A bank the user can withdraw to, as the bank list endpoint returns it.
 */
data class BankInfoResponseParam(
    val bankId: String? = "",
    val bankAbbreviation: String? = "",
    val bankNameEnglish: String? = "",
    val bankCitadNum: String? = "",
    val bankNo: String? = "",
    val language: String? = "",
    val status: Int? = 0,
    val createTime: String? = "",
    val updateTime: String? = ""
)
