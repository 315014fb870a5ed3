package com.quamedex.moduleuser.vo

/**
 * What the user enters to register or change the account that withdrawals are paid to: a bank
 * account (bankId, userBankNumber and its picture), a Dana wallet (danaId) or a payout account
 * (userNo, tenantCode, accountNo, accountHolder), plus identity and contact details. Fields the
 * chosen kind does not use stay empty. userEmail is optional and sent only when not null.
 */
data class SaveBankAccountBean(
    val userName: String = "",
    val userCardNumber: String = "",
    val cardNumberImageUrl: String = "",
    val bankUserName: String = "",
    val bankId: String = "",
    val userBankNumber: String = "",
    val bankNumberImageUrl: String = "",
    val danaId: String = "",
    val danaName: String = "",
    val danaNumber: String = "",
    val userNo: String = "",
    val tenantCode: String = "",
    val accountNo: String = "",
    val accountHolder: String = "",
    // 用户已确认账户信息
    val accountConfirmed: Boolean = false,
    val userPhone: String = "",
    val userZalo: String = "",
    val userWhatsApp: String = "",
    val userEmail: String? = null
)
