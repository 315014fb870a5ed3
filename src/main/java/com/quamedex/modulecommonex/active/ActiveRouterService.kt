package com.quamedex.modulecommonex.active

import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.entity.ZeroEnterBean

/**
 * 活动模块对外服务（"/active/provider_service"）
 */
interface ActiveRouterService : IProvider {
    fun showZeroEnterDialog(fm: FragmentManager, bean: ZeroEnterBean)

    fun openZeroPurchase()

    fun openFirstRechargeDiscount()
}
