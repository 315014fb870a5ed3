package com.quamedex.modulegooglepay.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import app.recharge.RechargeApi
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.quamedex.modulegooglepay.R
import network.JsonRequestBody

/**
 * 谷歌支付数据源：进程内唯一，应用启动时由 GooglePayModuleInit 创建
 *
 * Google Play Billing is not part of this build (stubs/billing), so the source never connects to
 * the store: no product can be bought through it and it owns no purchases. What the store would
 * report comes in through [onPurchasesUpdated]; each purchase is then verified and credited by the
 * backend ([handlePurchase]).
 */
class BillingDataSource private constructor(val context: Context) : DefaultLifecycleObserver {

    private var listener: BillingListener? = null

    /** Purchases reported by the store and not credited yet; a restore hands them on again. */
    private val unconsumed = mutableListOf<Purchase>()

    fun setOnBillingDataSourceListener(listener: BillingListener?) {
        this.listener = listener
    }

    /** The launch parameters for productId: the store is not connected, so there are none. */
    fun queryProductDetails(productId: String, total: String, rechargeFrom: Int): BillingResult =
        BillingResult(false, context.getString(R.string.str_google_play_unavailable))

    /** Never reached: no launch parameters are ever handed out. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
    }

    /** The store's report of purchases made: kept until credited, and passed to the listener. */
    fun onPurchasesUpdated(purchases: List<Purchase>) {
        synchronized(unconsumed) { unconsumed.addAll(purchases) }
        listener?.onPurchasesUpdated(purchases)
    }

    /** Hands the purchases not credited yet to the listener again (restore). */
    fun queryPurchases(force: Boolean) {
        val owned = synchronized(unconsumed) { unconsumed.toList() }
        if (owned.isNotEmpty()) listener?.onPurchasesUpdated(owned)
    }

    /**
     * Has the backend verify the purchase and credit the balance; the listener hears whether it
     * was credited. A credited purchase is consumed.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        val result = RechargeApi.holder().googlePlayCallback(
            JsonRequestBody.ofParams(
                mapOf(
                    "productId" to purchase.products.firstOrNull().orEmpty(),
                    "purchaseToken" to purchase.purchaseToken,
                    "orderId" to purchase.orderId.orEmpty()
                )
            )
        )
        val credited = result?.isSuccessful == true && result.data?.rechargeStatus == 1
        if (credited) synchronized(unconsumed) { unconsumed.remove(purchase) }
        listener?.onLoadingChanged(credited)
    }

    companion object {
        lateinit var instance: BillingDataSource
            private set

        /** Set when the app gives up on the store connection. */
        @Volatile
        private var disconnect = false

        fun initialize(context: Context) {
            instance = BillingDataSource(context)
        }

        fun setDisconnect(disconnect: Boolean) {
            this.disconnect = disconnect
        }
    }
}
