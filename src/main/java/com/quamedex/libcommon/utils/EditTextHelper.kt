package com.quamedex.libcommon.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object EditTextHelper {
    /**
     * 收起 [editText] 的软键盘，并让它下次点按时重新获得焦点
     */
    fun refocus(editText: EditText) {
        editText.isFocusableInTouchMode = true
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
