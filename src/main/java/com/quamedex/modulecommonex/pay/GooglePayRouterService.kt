package com.quamedex.modulecommonex.pay

import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Google Play 充值模块对外服务（"/billing/provider_service"）
 */
interface GooglePayRouterService : IProvider {
    fun showRechargeMethodLoading(fragmentManager: FragmentManager?)

    fun setBillingDisconnect(isDisconnect: Boolean)
}
