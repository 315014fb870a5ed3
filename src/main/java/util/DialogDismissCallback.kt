package util

import androidx.fragment.app.DialogFragment

/**
 * 弹窗关闭回调：[flag] 为关闭时带出的结果
 */
fun interface DialogDismissCallback {
    fun onDismiss(dialog: DialogFragment, flag: Boolean)
}
