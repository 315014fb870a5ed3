package com.quamedex.moduleactive.arouter

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.ZeroEnterBean
import com.quamedex.modulecommonex.active.ActiveRouterService
import router.RouterHelper

/**
 * 活动模块对外服务：新人 0 元购页与首充优惠页
 */
@Route(path = "/active/provider_service")
class ActiveRouterServiceImpl : ActiveRouterService {

    override fun init(context: Context?) {
    }

    /**
     * 没有单独的入口弹窗，直接打开 0 元活动页
     */
    override fun showZeroEnterDialog(fm: FragmentManager, bean: ZeroEnterBean) {
        openZeroPurchase()
    }

    override fun openZeroPurchase() {
        RouterHelper.getInstance().build("/active/zero_active_page").navigation()
    }

    /**
     * 充值优惠活动页（JumpDispatcher 同一路由）
     */
    override fun openFirstRechargeDiscount() {
        RouterHelper.getInstance().build("/active/discount_active_page").navigation()
    }
}
