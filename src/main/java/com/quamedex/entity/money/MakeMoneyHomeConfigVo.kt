/*
 * Parcelable snapshot of a user's person count, coin and wallet balances, id and withdraw flag;
 * every field except activityForWalletConfig is nullable and defaults to zero.
 */
package com.quamedex.entity.money

import android.os.Parcelable

import java.math.BigDecimal

import kotlinx.parcelize.Parcelize

@Parcelize
data class MakeMoneyHomeConfigVo(
    val personCount: Int? = 0,
    val userGoldCoin: BigDecimal? = BigDecimal.ZERO,
    val userId: Int? = 0,
    val userWalletValue: BigDecimal? = BigDecimal.ZERO,
    val withdrawFlag: Int? = 0,
    val activityForWalletConfig: ActivityForWalletConfig,
) : Parcelable
