/*
 * Registers a pay service at a router path and turns its recharge and pay requests into navigation
 * to one recharge page; only the phone-card confirm shows a dialog instead. Both recharge entries
 * funnel into navigateToRecharge, which packs the amount, an origin code and the post-card path
 * and bundle into the route.
 */
package com.quamedex.modulepay.arouter

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.PhonecardPayInfo
import com.quamedex.modulecommonex.pay.PayRouterService
import com.quamedex.modulepay.ui.dialog.PhoneCardConfirmDialog
import router.RouterHelper

@Route(path = "/pay/provider_service")
class PayRouterServiceImpl : PayRouterService {


    override fun showRechargeDialog(
        fm: FragmentManager,
        leastAmount: Double,
        gearAmount: Double,
        btnAmount: Double,
        jmTotal: Double,
        from: Int,
        postCardPath: String,
        postCardBundle: Bundle,
    ) {
        // The quick-recharge sheet is not in the build (README): the recharge page takes the amount.
        navigateToRecharge(fm, leastAmount, gearAmount, btnAmount, from, postCardPath, postCardBundle, 0)
    }

    override fun showPayDialog(
        fm: FragmentManager,
        needPayCoin: Double,
        postCardPath: String,
        postCardBundle: Bundle,
        from: Int
    ) {
        // needPayCoin fills both leastAmount and btnAmount, and the caller's from becomes
        // rechargeFrom, so paying 30 coins opens the page with recharge_amount 30.
        navigateToRecharge(fm, needPayCoin, 0.0, needPayCoin, 0, postCardPath, postCardBundle, from)
    }

    override fun showPhoneCardConfirm(
        supportFragmentManager: FragmentManager,
        param: PhonecardPayInfo,
        cb: (Any?) -> Unit
    ) {
        // The dialog cannot be dismissed by tapping outside, and cb becomes its confirm listener.
        PhoneCardConfirmDialog.newInstance(param).apply {
            setOutsideCancel(false)
            show(supportFragmentManager, "phonecard_confirm")
            setConfirmListener(cb)
        }
    }

    override fun navigateToRecharge(fm: FragmentManager, leastAmount: Double, gearAmount: Double, btnAmount: Double, from: Int, postCardPath: String, postCardBundle: Bundle, rechargeFrom: Int) {
        // Of the amounts, only leastAmount reaches the page, as recharge_amount, and isNewRecharge
        // is always true.
        RouterHelper.router().build("/pay/pay_recharge_path")
            .withDouble("recharge_amount", leastAmount)
            .withBoolean("isNewRecharge", true)
            .withInt("rechargeFrom",rechargeFrom)
            .withString("param_postCardPath", postCardPath)
            .withBundle("param_postCardBundle", postCardBundle)
            .navigation()
    }

    override fun init(context: Context?) {
    }


}
