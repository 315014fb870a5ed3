/*
 * Supplies the activity-scoped RechargeLoopingVM as a plain function, so repeated invokes on one
 * activity return the same instance.
 */
package com.quamedex.modulepay.ui.activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quamedex.modulepay.ui.vm.RechargeLoopingVM

/**
 * Creates a [RechargeLoopingVM] for [activity].
 */
class RechargeLoopingVmProvider(
    private val activity: FragmentActivity,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return ViewModelProvider(activity).get(RechargeLoopingVM::class.java)
    }
}
