package com.quamedex.moduleuser.vo

/**
 * Income amounts are Int while the ratio, shares and withdrawal limits are Long, so comparing them
 * needs conversion.
 */
data class OwnerIncomeBean(
        val incomeOfAll: Int,//总收益
        val incomeOfMonth: Int,//月收益
        val withdrawalAmount: Int,//可提现金额
        val processWithdrawStatus: Int,//0 没有提现; 1 提现处理中
        val serviceChargeRatio: Long,//提现手续费
        val shareAndRegAmount: Long,//总体分成加注册收益
        val shareAndRegAmountToday: Long,//当天分成加注册收益
        val withdrawMoneyMax: Long,//提现审核设定的最大金额
        val withdrawMoneyMin: Long//提现审核设定的最小金额,当前用户最低设定的最低提现金额
)
