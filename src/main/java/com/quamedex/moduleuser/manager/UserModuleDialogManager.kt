package com.quamedex.moduleuser.manager

import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.Result

/**
 * 账号列表的弹窗：删除账号的确认、修改账号密码的输入。确认后把账号交给先设置好的监听
 */
class UserModuleDialogManager private constructor() {

    companion object {
        val instance: UserModuleDialogManager by lazy { UserModuleDialogManager() }
    }

    private var removeListener: ((Result) -> Unit)? = null
    private var passwordListener: ((String, Result) -> Unit)? = null

    fun setOnRemoveListener(listener: (Result) -> Unit) {
        removeListener = listener
    }

    fun setOnPasswordSubmitListener(listener: (String, Result) -> Unit) {
        passwordListener = listener
    }

    /** [context] is the list's activity. */
    fun showRemoveDialog(context: Context, item: Result) {
        DialogBasicStyle.generate {
            message(context.getString(R.string.str_remove_account_confirm))
            positiveButton(context.getString(R.string.str_delete)) { removeListener?.invoke(item) }
            negativeButton(context.getString(R.string.str_cancel))
        }.showIn((context as FragmentActivity).supportFragmentManager)
    }

    /** A new password of at least 6 characters; a shorter one is refused with a toast. */
    fun showModifyPwdDialog(context: Context, item: Result) {
        val input = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            hint = context.getString(R.string.str_new_password_hint)
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.str_modify_password)
            .setView(input)
            .setNegativeButton(R.string.str_cancel, null)
            .setPositiveButton(R.string.phone_card_confirm) { _, _ ->
                val pwd = input.text.toString().trim()
                if (pwd.length < 6) {
                    CommonUtils.showToast(R.string.str_new_password_hint)
                } else {
                    passwordListener?.invoke(pwd, item)
                }
            }
            .show()
    }
}
