package com.quamedex.entity.money

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * One entry of a MyAmountPageBean page; flowType 1 marks expense and 2 marks income.
 */
@Parcelize
data class MyAmountPageResult(
    val changeType: Int,//0-租赁 1：-资讯 4:转账 5:提现 6:彩蛋打赏 7:签到+ 8:广告奖励+ 9:观看其他界面奖励+ 10:挂件金币购买-
    val changeValue: BigDecimal,//交易金额
    val channel: Int,//变更渠道
    val createTime: String,//创建时间
    val flowType: Int,//资金流水类型，1-支出，2-收入
    val id: Int,
    val userGoldCoin: BigDecimal,
    val userId: Int,
    val userWalletValue: BigDecimal
) : Parcelable
