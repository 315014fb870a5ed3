/*
 * Configures this app build for the base application by supplying its app id, package name,
 * version name and overlay factory. At startup it attaches the sandbox helper, copies its device
 * id and user token into the API client config, then initializes and registers it. When an
 * environment abnormality is reported, it files an order complaint through the current activity.
 */
package com.quamedex.zhw.abroad.vietnam

import android.content.Context
import com.quamedex.entity.OrderComplaintBean
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.QuameDexApplication
import com.garronia.box.EnvironmentAbnormalListener
import com.garronia.box.SandBoxHelper
import customview.CustomOverlayFactory
import order.service.OrderServiceProvider
import ui.overlay.OverlayFactory

open class VietnamApplication : QuameDexApplication(), EnvironmentAbnormalListener {

    override fun provideCustomFunctionView(): OverlayFactory = CustomOverlayFactory()

    override fun provideAppId() = "251"

    override fun providePackageName() = "com.quamedex.zhw.abroad.vietnam"

    override fun provideVersionName() = "5.0.0"

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs in attachBaseContext, which comes before onCreate, where the helper's device
        // id and token are read.
        SandBoxHelper.attach(base, "com.quamedex.zhw.abroad.vietnam", "com.quamedex.garronia.plugin.vietnam")
    }

    override fun onCreate() {
        super.onCreate()

        // Each value is copied once at startup, so a later change inside the helper does not reach
        // ApiClientConfig through this code.
        ApiClientConfig.deviceId = SandBoxHelper.getDeviceId()
        ApiClientConfig.userToken = SandBoxHelper.getUserToken()

        SandBoxHelper.initialize(this)
        SandBoxHelper.registerApplication(this)
    }
    //环境异常
    override fun onEnvironmentAbnormalNotification(code: Int, bean: OrderComplaintBean) {
        // If there is no current activity or no order service, the complaint is dropped without
        // any error.
        DFContextHolder.currentActivity()?.let {
            OrderServiceProvider.getOrderService()?.submitOrderComplaint(it,bean)

        }
    }
}
