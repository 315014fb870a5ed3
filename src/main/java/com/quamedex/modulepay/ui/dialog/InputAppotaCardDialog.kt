/*
 * Shows a bottom dialog for entering a card code and serial, prefilled from the "code" and
 * "serial" arguments. initData fills the two fields and wires the close and recharge buttons. It
 * also adds two TextWatchers that re-check both fields after each edit and pass the result to
 * updateConfirmButton, which toggles the button's enabled state and background. Recharge dismisses
 * the dialog and calls the listener from setOnConfirmListener with both texts only when neither is
 * empty.
 */
package com.quamedex.modulepay.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import draratia.ResourceUtils
import draratia.setDebouncedClickListener
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.extension.orEmptyString
import com.quamedex.libcommon.extension.showToast
import com.quamedex.modulepay.R
import com.quamedex.modulepay.databinding.DialogInputAppotaCardBinding
import drawables.DrawableFactory

/**
 * 输入 Appota 卡号/序列号 弹窗
 *
 * 传参：code、serial（用于回显）
 * 回调：onConfirm(code, serial)
 */
class InputAppotaCardDialog :
    QuameDexAppDialogFragment<DialogInputAppotaCardBinding>() {

    /**
     * While this is null, recharge only dismisses the dialog.
     */
    private var onConfirm: ((code: CharSequence, serial: CharSequence) -> Unit)? = null

    companion object {}

    fun setOnConfirmListener(listener: (code: CharSequence, serial: CharSequence) -> Unit) {
        onConfirm = listener
    }

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = DialogInputAppotaCardBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        //点击弹窗外部时不取消dialog
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        // Missing arguments become empty strings, which leaves the fields blank and the button
        // disabled.
        val code = arguments?.getString("code").orEmptyString()
        val serial = arguments?.getString("serial").orEmptyString()

        // The text is set before the watchers are added, so these calls do not trigger them; the
        // initial button state is set at the end of initData instead.
        viewBinding.etAppotaCode.setText(code)
        viewBinding.etAppotaSerial.setText(serial)

        viewBinding.ivClose.setDebouncedClickListener {
            dismiss()
        }

        viewBinding.btnRecharge.setDebouncedClickListener {
            // The dialog is dismissed before validation, so an empty-field toast appears with the
            // dialog already closing.
            dismiss()
            val codeText = viewBinding.etAppotaCode.text.toString()
            val serialText = viewBinding.etAppotaSerial.text.toString()
            // The button is only enabled while both fields are non-empty, so these checks are a
            // second guard on the same rule.
            if (codeText.isEmpty()) {
                showToast(com.quamedex.modulepay.R.string.str_please_input_appota_code)
                return@setDebouncedClickListener
            }
            if (serialText.isEmpty()) {
                showToast(com.quamedex.modulepay.R.string.str_please_input_appota_serial)
                return@setDebouncedClickListener
            }
            onConfirm?.invoke(codeText, serialText)
        }

        // 两个输入框都不为空时，激活确认按钮
        viewBinding.etAppotaCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Both watchers test both fields, not only the edited one, so clearing either
                // field disables the button.
                val activated =
                    viewBinding.etAppotaCode.text.isNotEmpty() && viewBinding.etAppotaSerial.text.isNotEmpty()
                updateConfirmButton(activated)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewBinding.etAppotaSerial.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val activated =
                    viewBinding.etAppotaCode.text.isNotEmpty() && viewBinding.etAppotaSerial.text.isNotEmpty()
                updateConfirmButton(activated)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 初始化按钮状态
        updateConfirmButton(viewBinding.etAppotaCode.text.isNotEmpty() && viewBinding.etAppotaSerial.text.isNotEmpty())
    }

    /**
     * Both branches set the same white text color; only isEnabled and the background differ
     * between them.
     */
    private fun updateConfirmButton(activated: Boolean) {
        viewBinding.btnRecharge.isEnabled = activated
        if (activated) {
            viewBinding.btnRecharge.background =
                DrawableFactory.getPrimaryBackground(dialogContext)
            viewBinding.btnRecharge.setTextColor(
                ResourceUtils.getColorValue(
                    dialogContext,
                    com.quamedex.modulepay.R.color.color_df_white
                )
            )
        } else {
            viewBinding.btnRecharge.background =
                DrawableFactory.getDisabledBackground(dialogContext)
            viewBinding.btnRecharge.setTextColor(
                ResourceUtils.getColorValue(
                    dialogContext,
                    com.quamedex.modulepay.R.color.color_df_white
                )
            )
        }
    }
}
