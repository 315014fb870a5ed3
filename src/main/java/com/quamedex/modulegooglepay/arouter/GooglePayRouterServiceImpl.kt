/*
 * Lets other modules reach billing through the ARouter service at /billing/provider_service. It
 * can open the recharge-method loading dialog and pass a disconnect flag on to BillingDataSource.
 */
package com.quamedex.modulegooglepay.arouter

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.modulecommonex.pay.GooglePayRouterService
import com.quamedex.modulegooglepay.billing.BillingDataSource
import com.quamedex.modulegooglepay.ui.RechargeMethodLoadingFragment

@Route(path = "/billing/provider_service")
class GooglePayRouterServiceImpl : GooglePayRouterService {

    override fun init(context: Context?) {

    }

    override fun showRechargeMethodLoading(fragmentManager: FragmentManager?) {
        // With a null manager the call does nothing.
        if (null != fragmentManager) {
            RechargeMethodLoadingFragment().showWithTimestampTag(fragmentManager)
        }
    }

    override fun setBillingDisconnect(isDisconnect: Boolean) {
        BillingDataSource.setDisconnect(isDisconnect)
    }
}
