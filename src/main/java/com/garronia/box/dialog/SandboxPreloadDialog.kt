package com.garronia.box.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar

/**
 * 沙盒预加载期间显示的加载框
 */
class SandboxPreloadDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(context))
        setCancelable(false)
    }

    /**
     * 预加载结束：关闭前恢复可取消
     */
    fun clearState() {
        setCancelable(true)
    }
}
