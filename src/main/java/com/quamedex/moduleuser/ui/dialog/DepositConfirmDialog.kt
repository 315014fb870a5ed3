/*
 * Centered confirmation dialog that shows a withdrawal amount, the fee worked out from a
 * percentage, and the percentage itself. Cancel dismisses the dialog; confirm hands
 * authenticateType to callback and leaves the dialog open.
 */
package com.quamedex.moduleuser.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogDepositConfirmBinding

/**
 * Every parameter has a default, so an instance built with no arguments shows zero amounts and has
 * a callback that does nothing.
 */
class DepositConfirmDialog(private val withdrawAmount:Int = 0,
                           private val serviceRatio:Long = 0,
                           private val authenticateType:Int = 0,
                           private val callback: (Int) -> Unit = {}
) : QuameDexAppDialogFragment<UserDialogDepositConfirmBinding>() {

    override fun setupViews() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }


    override fun createViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): UserDialogDepositConfirmBinding {
        return UserDialogDepositConfirmBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // The amount uses 26 in both size slots, and the fee uses 14; both use the same color.
        getViewBinding().amountText.text = AmountSpanFormatter.formatAmount(withdrawAmount.toDouble(), 26, R.color.sp_color_333333, 26).create()
        getViewBinding().serviceFeeText.text = AmountSpanFormatter.formatAmount((withdrawAmount * serviceRatio / 100).toDouble(), 14, R.color.sp_color_333333, 14).create()
        // serviceRatio is a whole percentage shown as written, so 3 shows as "3%".
        getViewBinding().serviceRatioText.text = "$serviceRatio%"
        getViewBinding().cancelButton.setOnClickListener(::onCancelClicked)
        getViewBinding().confirmButton.setOnClickListener(::onConfirmClicked)
    }

    /**
     * Cancel button clicked
     */
    private fun onCancelClicked(v: View) {
        dismiss()
    }

    /**
     * Confirm button clicked
     */
    private fun onConfirmClicked(v: View) {
        // Confirm passes authenticateType and does not dismiss the dialog itself. Closing it is up to
        // the caller.
        callback.invoke(authenticateType)
    }
}
