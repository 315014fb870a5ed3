/*
 * Confirmation dialog for a deposit that shows withdrawAmount, a service fee derived from it and
 * serviceRatio, and the ratio itself. Its two buttons act differently: cancel dismisses the
 * dialog, and confirm hands the stored authenticateType to the callback.
 */
package com.quamedex.moduleuser.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.PriceFormatter
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogDepositConfirmBinding

/**
 * All four values come in through the constructor with defaults, so a no-argument instance shows
 * zero amounts and has a callback that does nothing.
 */
class DepositIndonesiaConfirmDialog(
    private val withdrawAmount: Int = 0,
    private val serviceRatio: Long = 0,
    private val authenticateType: Int = 0,
    private val callback: (authenticateType: Int) -> Unit = {}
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
        viewBinding.amountText.setText(PriceFormatter.getCurrencySymbol() + " " + withdrawAmount.toDouble())
        // Int times Long gives a Long, and dividing by 100 truncates before the Double conversion:
        // amount 250 at ratio 3 gives 750 / 100 = 7, shown as 7.0 rather than 7.5.
        viewBinding.serviceFeeText.setText(
            AmountSpanFormatter.formatAmount((withdrawAmount * serviceRatio / 100).toDouble(), 14, R.color.sp_color_333333, 14).create()
        )
        viewBinding.serviceRatioText.setText(serviceRatio.toString() + "%")
        viewBinding.cancelButton.setOnClickListener {
            onCancelClicked(it)
        }
        viewBinding.confirmButton.setOnClickListener {
            onConfirmClicked(it)
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // Only invokes the callback, so the dialog stays open unless the callback dismisses it.
        callback(authenticateType)
    }
}
