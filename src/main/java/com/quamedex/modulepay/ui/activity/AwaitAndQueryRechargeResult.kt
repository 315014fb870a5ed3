package com.quamedex.modulepay.ui.activity

import com.quamedex.entity.CreateRechargeBean
import com.quamedex.entity.RechargeMethodItem
import kotlinx.coroutines.delay

/**
 * Waits 500 ms, then triggers [RechargeActivity.queryRechargeResult] for the
 * created order and the chosen pay way.
 */
internal suspend fun RechargeActivity.awaitAndQueryRechargeResult(
    rechargeBean: CreateRechargeBean,
    payWay: RechargeMethodItem,
) {
    // The delay suspends and is cancelled along with the calling coroutine scope.
    delay(500)
    // The string template turns payViaCode into text whatever its type.
    queryRechargeResult(rechargeBean.tradeNo, "${payWay.payViaCode}")
}
