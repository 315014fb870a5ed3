/*
 * Shows a centered confirmation of a phone card payment read from the "payInfo" argument and hands
 * that same object to a listener on confirm. newInstance stores the PhonecardPayInfo, and payInfo
 * reads it lazily on first use in initData. Cancel dismisses. Confirm only calls the listener and
 * does not dismiss the dialog.
 */
package com.quamedex.modulepay.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.entity.PhonecardPayInfo
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.modulepay.R
import com.quamedex.modulepay.databinding.DialogRechargeConfirmBinding

class PhoneCardConfirmDialog : QuameDexAppDialogFragment<DialogRechargeConfirmBinding>() {
    /**
     * Read once on first access and cached; it is null when the arguments carry no "payInfo".
     */
    private val payInfo by lazy {
        arguments?.getParcelable<PhonecardPayInfo>("payInfo")
    }

    /**
     * Null until setConfirmListener runs; until then confirm does nothing.
     */
    private var confirmListener: ((payInfo: PhonecardPayInfo) -> Unit)? = null

    fun setConfirmListener(listener: ((payInfo: PhonecardPayInfo) -> Unit)?) {
        confirmListener = listener
    }

    override fun setupViews() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRechargeConfirmBinding =
        DialogRechargeConfirmBinding.inflate(inflater, container, false)

    override fun initData() {
        binding.apply {
            tvOperator.text = payInfo?.operatorName
            payInfo?.cardAmount?.let {
                tvAmount.text = AmountSpanFormatter.INSTANCE.createSpanUtils(it.toDouble(), -1, -1, 12, true, false).create()
            }
            tvCardNumber.text = payInfo?.cardNumber
            tvCardSecret.text = payInfo?.cardSecret

            btnCancel.setOnClickListener { dismiss() }
            btnConfirm.setOnClickListener {
                // A null payInfo makes confirm a no-op; the dialog stays open either way.
                payInfo?.let { payInfo ->
                    confirmListener?.invoke(payInfo)
                }
            }
        }
    }

    companion object {
        /**
         * Stores payInfo under the same key that the lazy property reads.
         */
        fun newInstance(payInfo: PhonecardPayInfo): PhoneCardConfirmDialog {
            val phoneCardConfirmDialog = PhoneCardConfirmDialog()
            phoneCardConfirmDialog.arguments = Bundle().apply {
                putParcelable("payInfo", payInfo)
            }
            return phoneCardConfirmDialog
        }
    }
}
