/*
 * Runs through AndroidX App Startup after AppModuleInit and starts BillingDataSource with the
 * application context.
 */
package com.quamedex.modulegooglepay

import android.content.Context
import androidx.startup.Initializer
import com.ccj.client.android.analytics.e
import com.quamedex.libcommon.AppModuleInit
import com.quamedex.modulegooglepay.billing.BillingDataSource

class GooglePayModuleInit : Initializer<Unit> {

    override fun create(context: Context) {
        initModule(context)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // Listing AppModuleInit makes App Startup run it first.
        return mutableListOf(AppModuleInit::class.java)
    }

    fun initModule(context: Context) {
        e.e("ModuleInit", "谷歌支付组件初始化")
        // The application context is used so the billing source does not keep an activity context.
        BillingDataSource.initialize(context.applicationContext)
    }
}
