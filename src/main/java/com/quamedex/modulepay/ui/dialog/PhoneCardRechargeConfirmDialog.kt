/*
 * Shows a bottom-anchored summary of a phone card recharge from the "payInfo" argument and passes
 * that object to a listener on confirm. newInstance stores the PhonecardPayInfo, the lazy payInfo
 * reads it in initData, and its fields are written to the binding. Unlike the centered
 * confirmation, it shows cardAmount as raw text and has a close icon that also dismisses. Confirm
 * does not dismiss.
 */
package com.quamedex.modulepay.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.entity.PhonecardPayInfo
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.modulepay.R
import com.quamedex.modulepay.databinding.DialogPhoneCardRechargeConfirmBinding

class PhoneCardRechargeConfirmDialog : QuameDexAppDialogFragment<DialogPhoneCardRechargeConfirmBinding>() {
    /**
     * Read on first access in initData and cached; when it is null, every text is set to null and
     * shows empty.
     */
    private val payInfo by lazy {
        arguments?.getParcelable<PhonecardPayInfo>("payInfo")
    }

    private var confirmListener: ((payInfo: PhonecardPayInfo) -> Unit)? = null

    fun setConfirmListener(listener: ((payInfo: PhonecardPayInfo) -> Unit)?) {
        confirmListener = listener
    }

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPhoneCardRechargeConfirmBinding =
        DialogPhoneCardRechargeConfirmBinding.inflate(inflater, container, false)

    override fun initData() {
        binding.apply {
            tvOperatorName.text = payInfo?.operatorName
            // cardAmount goes in unformatted, so no numeric parsing happens here.
            tvCardAmount.text = payInfo?.cardAmount
            tvCardNumber.text = payInfo?.cardNumber
            tvCardSecret.text = payInfo?.cardSecret

            ivClose.setOnClickListener { dismiss() }
            btnCancel.setOnClickListener { dismiss() }
            // Does nothing when payInfo or the listener is null, and it never closes the dialog
            // itself.
            btnConfirm.setOnClickListener {
                payInfo?.let { payInfo ->
                    confirmListener?.invoke(payInfo)
                }
            }
        }
    }

    companion object FACTORY {
        /**
         * Uses the same "payInfo" key that the lazy property reads.
         */
        fun newInstance(payInfo: PhonecardPayInfo): PhoneCardRechargeConfirmDialog {
            val phoneCardConfirmDialog = PhoneCardRechargeConfirmDialog()
            phoneCardConfirmDialog.arguments = Bundle().apply {
                putParcelable("payInfo", payInfo)
            }
            return phoneCardConfirmDialog
        }
    }
}
