package com.quamedex.libbase.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import androidx.lifecycle.Observer

/**
 * 加载状态观察者：true 显示加载框，false 关闭
 */
class LoadingObserver(private val context: Context) : Observer<Boolean> {
    private var dialog: Dialog? = null

    override fun onChanged(value: Boolean) {
        if (value) {
            val loading = dialog ?: Dialog(context).apply {
                setContentView(ProgressBar(context))
                setCancelable(false)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }.also { dialog = it }
            if (!loading.isShowing) loading.show()
        } else {
            dialog?.takeIf { it.isShowing }?.dismiss()
        }
    }
}
