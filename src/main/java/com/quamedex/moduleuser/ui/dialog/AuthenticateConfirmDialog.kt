/*
 * Shows a confirmation dialog whose heading and notice come from a numeric type, and reports
 * confirmation through a callback. Types 1, 2 and 3 each pick one text pair, while any other
 * value, including the default 0, keeps the layout's texts. Cancel dismisses the dialog, but
 * confirm only calls the callback, so the dialog stays open unless the callback closes it.
 */
package com.quamedex.moduleuser.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserAuthenticateConfirmBinding

class AuthenticateConfirmDialog(private val authenticateType: Int = 0, private val callback: (Int) -> Unit = {}) : QuameDexAppDialogFragment<UserAuthenticateConfirmBinding>() {

    override fun setupViews() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): UserAuthenticateConfirmBinding {
        return UserAuthenticateConfirmBinding.inflate(layoutInflater, container, false)
    }

    override fun initData() {
        // There is no else branch, so an unknown type leaves both text views untouched.
        when(authenticateType){
            1 -> {
                viewBinding.tvTips.text = getText(R.string.str_confirm_authenticate)
                viewBinding.tvAuthenticateNotice.text = getText(R.string.str_confirm_authenticate_notice)
            }
            2 -> {
                viewBinding.tvTips.text = getText(R.string.str_user_bank_confirm_submit)
                viewBinding.tvAuthenticateNotice.text = getText(R.string.str_user_bank_confirm_submit_notice)
            }
            3 -> {
                viewBinding.tvTips.text = getText(R.string.str_confirm_edit_bank_account)
                viewBinding.tvAuthenticateNotice.text = getText(R.string.str_confirm_edit_bank_account_notice)
            }
        }

        viewBinding.upgradeCancel.setOnClickListener {
            dismiss()
        }
        viewBinding.upgradeConfirm.setOnClickListener {
            // The callback always receives 0, whatever authenticateType is, so a caller cannot
            // tell the types apart from this value.
            callback(0)
        }

    }

}
