package com.quamedex.moduleuser.vo

/* * auditMemo 审核备注
 * auditStatus 审核状态
 * auditTime 审核时间
 * bankName 提现银行账户
 * createTime 提现申请时间
 * payMoney 到帐金额
 * serviceChargeMoney 手续费
 * serviceChargeRatio 手续费比例
 * userBankNumber 账户号码
 * userWithdrawId 提现id
 * withdrawMoney 提现金额
 */
data class DepositRecordsResult(
    val auditMemo: String,
    val auditStatus: Int,
    val auditTime: String,
    val bankName: String,
    val createTime: String,
    val payMoney: Long,
    val serviceChargeMoney: Long,
    val serviceChargeRatio: Long,
    val userBankNumber: String,
    val userWithdrawId: String,
    val withdrawMoney: Long,
    val bankAbbreviation: String,
    val danaId: String
)
