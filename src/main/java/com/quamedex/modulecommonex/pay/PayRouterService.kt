package com.quamedex.modulecommonex.pay

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.entity.PhonecardPayInfo

/**
 * 充值模块对外服务（"/pay/provider_service"）
 */
interface PayRouterService : IProvider {
    fun showRechargeDialog(fm: FragmentManager, leastAmount: Double, gearAmount: Double, btnAmount: Double, jmTotal: Double, from: Int, postCardPath: String, postCardBundle: Bundle)

    fun showPayDialog(fm: FragmentManager, needPayCoin: Double, postCardPath: String, postCardBundle: Bundle, from: Int)

    fun showPhoneCardConfirm(supportFragmentManager: FragmentManager, param: PhonecardPayInfo, cb: (Any?) -> Unit)

    fun navigateToRecharge(fm: FragmentManager, leastAmount: Double, gearAmount: Double, btnAmount: Double, from: Int, postCardPath: String, postCardBundle: Bundle, rechargeFrom: Int)

    // The names the order dialogs call; rechargeFrom 0 is what the recharge page reads when none is given.
    fun showRecharge(fm: FragmentManager, allAmount: Double, minimumAmount: Double, realAmount: Double, backTime: Int, returnPath: String, returnBundle: Bundle) = navigateToRecharge(fm, allAmount, minimumAmount, realAmount, backTime, returnPath, returnBundle, 0)

    fun showRechargeWithBalance(fm: FragmentManager, allAmount: Double, minimumAmount: Double, realAmount: Double, balance: Double, backTime: Int, returnPath: String, returnBundle: Bundle) = showRechargeDialog(fm, allAmount, minimumAmount, realAmount, balance, backTime, returnPath, returnBundle)
}
