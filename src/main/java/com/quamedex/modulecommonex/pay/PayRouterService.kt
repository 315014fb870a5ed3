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
}
