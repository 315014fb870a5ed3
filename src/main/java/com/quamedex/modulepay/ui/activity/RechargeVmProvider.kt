package com.quamedex.modulepay.ui.activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.bindToActivity
import com.quamedex.modulepay.ui.vm.RechargeVM

/**
 * Creates a [RechargeVM] for [activity] and binds it to [owner].
 */
class RechargeVmProvider(
    private val activity: FragmentActivity,
    private val owner: RechargeActivity,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Activity-scoped, so repeated calls return the same instance, but bindToActivity runs on
        // every call.
        val viewModel = ViewModelProvider(activity).get(RechargeVM::class.java)
        viewModel.bindToActivity(owner)
        return viewModel
    }
}
