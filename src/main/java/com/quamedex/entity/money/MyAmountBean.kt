package com.quamedex.entity.money

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/*
*我的金额
* */
@Parcelize
data class MyAmountBean(
    val userGoldCoin: BigDecimal,//用户金币余额
    val userWalletValue: BigDecimal //用户人民币余额
) : Parcelable
