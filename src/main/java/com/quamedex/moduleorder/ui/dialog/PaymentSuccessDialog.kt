/*
 * Shows a centered order-success dialog that the user cannot dismiss and that closes itself about
 * half a second after initData runs.
 */
package com.quamedex.moduleorder.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogOrderSuccessBinding

class PaymentSuccessDialog : QuameDexAppDialogFragment<DialogOrderSuccessBinding>() {
    override fun setupViews() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Center_Anim)
    }

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): DialogOrderSuccessBinding {
        return DialogOrderSuccessBinding.inflate(layoutInflater, viewGroup, false)
    }

    /**
     * Cancel settings are applied here because the Dialog instance exists by onStart; from then on
     * only the timer in initData closes it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(false) //触摸dialog之外的地方不可取消弹框
            setCancelable(false) //true可取消弹框，反之不可取消
        }
    }

    override fun initData() {
        // The delay is posted on the view's handler, and dismiss runs only if isCurrentlyVisible
        // still reports true when the 500 ms have elapsed.
        viewBinding.successView.postDelayed({
            if (isCurrentlyVisible()) {
                dismiss()
            }
        }, 500)
    }
}
