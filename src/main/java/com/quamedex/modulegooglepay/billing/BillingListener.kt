package com.quamedex.modulegooglepay.billing

import com.android.billingclient.api.Purchase

/**
 * 谷歌支付数据源的回调
 */
interface BillingListener {

    /** A purchase came to an end: true once the backend has credited it, false when it failed. */
    fun onLoadingChanged(isLoading: Boolean)

    /** Purchases the store reported, still to be handed to the backend. */
    fun onPurchasesUpdated(purchasesList: List<Purchase>)
}
