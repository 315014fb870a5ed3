/*
 * Collects an email, an account id and a one-time code, checks them locally, then sends them with
 * a fixed service name to the contact view model. A submit click reads the fields, runs
 * validateInputs, and calls submitContact only if every check passes; the submitResult observer
 * then runs the caller's callback and closes the dialog. setCallback must be called before a true
 * result arrives, since callback is lateinit and reading it unset throws.
 */
package com.quamedex.moduleorder.ui.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.bindToDialog
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogContactInformationBinding
import com.quamedex.moduleorder.ui.UserContactVM
import draratia.setDebouncedClickListener

class ContactInformationDialog : QuameDexAppDialogFragment<DialogContactInformationBinding>() {
    companion object Factory {
        fun createInstance(): ContactInformationDialog {
            return ContactInformationDialog()
        }
    }

    /**
     * The checks run in order (email, account id, code) and stop at the first failure, so this
     * returns true only when all three pass.
     */
    private fun validateInputs(email: String, accountId: String, otp: String): Boolean {
        val inputValidator = InputValidator
        if (!inputValidator.isValidEmail(requireContext(), email)) {
            return false
        }
        if (!inputValidator.isValidCode(requireContext(), accountId)) {
            return false
        }
        if (!inputValidator.isValidOtp(otp)) {
            return false
        }
        return true
    }

    override fun setupViews() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Center_Anim)//设置进入退出动画
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogContactInformationBinding {
        return DialogContactInformationBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // Only a true result acts; false leaves the dialog open so the user can correct the fields
        // and submit again.
        viewModel.submitResult().observe(this) { verified ->
            if (verified) {
                callback.invoke()
                dismiss()
            }
        }
        viewBinding.tvSubmit.setDebouncedClickListener {
            val email = viewBinding.etEmail.text.toString()
            // The account name comes from a string resource, not from user input.
            val accountName = getString(R.string.official_service_name)
            val accountId = viewBinding.etAccountId.text.toString()
            val otp = viewBinding.etOtp.text.toString()

            if (validateInputs(email, accountId, otp)) {
                // 调用 ViewModel 方法进行验证
                viewModel.submitContact(otp, email, accountName, accountId)
            }
        }
        viewBinding.ivClose.setDebouncedClickListener {
            dismiss()
        }
    }

    private lateinit var callback: () -> Unit
    fun setCallback(myCallback: () -> Unit) {
        callback = myCallback
    }

    /**
     * Scoped to this dialog's own viewModelStore, so each dialog instance gets its own view model,
     * bound to the dialog once on first access.
     */
    private val viewModel: UserContactVM by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(UserContactVM::class.java).also { it.bindToDialog(this) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The keyboard is hidden before the base dismissal runs, so an open input method does not
        // outlive the dialog.
        KeyboardUtils.hideSoftInput(requireActivity())
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

        dialog?.run {
            setCanceledOnTouchOutside(false)//点击外部不关闭
        }
    }
}
