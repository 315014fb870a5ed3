/*
 * Shows a small centered loading dialog that asks RechargeMethodVM for the recharge method. It
 * then routes to the Google recharge screen or the ordinary one, dismisses itself and posts
 * close_activities_dialog.
 */
package com.quamedex.modulegooglepay.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.manager.EventBusHelper
import com.quamedex.modulegooglepay.R
import com.quamedex.modulegooglepay.databinding.FragmentRechargeMethodLoadingBinding
import com.quamedex.modulegooglepay.ui.vm.RechargeMethodVM

/**
 * 充值方式切换加载弹窗
 *
 */
class RechargeMethodLoadingFragment :
    QuameDexAppDialogFragment<FragmentRechargeMethodLoadingBinding>() {

    // 使用弹窗自身的 ViewModelStore
    private val viewModel: RechargeMethodVM by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())
            .get(RechargeMethodVM::class.java)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRechargeMethodLoadingBinding {
        return FragmentRechargeMethodLoadingBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun setupViews() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Center_Anim)
    }

    override fun initData() {
        // Querying before observing is fine, because LiveData hands its latest value to a newly
        // active observer.
        viewModel.queryRechargeMethod()
        viewModel.rechargeMethod.observe(this) { payViaCode: Int? ->
            // 9006 进入谷歌充值页面，其余进入普通充值页面
            if (payViaCode == null || 9006 != payViaCode) {
                ARouter.getInstance().build("/pay/pay_recharge_path")
                    .navigation()
            } else {
                ARouter.getInstance().build("/billing/pay_recharge_path")
                    .navigation()
            }
            dismiss()
            EventBusHelper.post("close_activities_dialog", true)
        }

    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes?.apply {
                // A dim amount of zero leaves the screen behind undimmed. Writing the attributes
                // back makes the window apply it.
                dimAmount = 0f
                window.attributes = this
            }
        }
        // Tapping outside closes the dialog even before a method arrives.
        dialog?.setCanceledOnTouchOutside(true)
    }

}
