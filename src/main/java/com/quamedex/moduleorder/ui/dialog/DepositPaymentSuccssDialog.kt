/*
 * Shows a centered deposit-success dialog built only from its layout, with no data and no
 * listeners. It uses the bottom enter/exit animation style although it is centered, and a touch
 * outside does not close it.
 */
package com.quamedex.moduleorder.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogDepositSuccessBinding

class DepositPaymentSuccssDialog : QuameDexAppDialogFragment<DialogDepositSuccessBinding>() {

    override fun setupViews() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)//设置进入退出动画
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogDepositSuccessBinding {
        return DialogDepositSuccessBinding.inflate(inflater, container, false)
    }


    override fun onStart() {
        super.onStart()
        dialog?.run {
            setCanceledOnTouchOutside(false)//点击外部不关闭
        }
    }

    /**
     * Nothing is bound or observed here, so the dialog's content is exactly what the layout
     * defines.
     */
    override fun initData() {
    }
}
