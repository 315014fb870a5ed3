package com.quamedex.modulegooglepay.billing

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * 谷歌支付数据源：进程内唯一，应用启动时由 GooglePayModuleInit 创建
 *
 * Google Play Billing is not part of this build (stubs/billing), so the source never connects to
 * the store and nothing can be bought through it.
 */
class BillingDataSource private constructor(val context: Context) : DefaultLifecycleObserver {

    companion object {
        lateinit var instance: BillingDataSource
            private set

        fun initialize(context: Context) {
            instance = BillingDataSource(context)
        }
    }
}
