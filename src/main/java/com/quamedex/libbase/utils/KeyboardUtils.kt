package com.quamedex.libbase.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 软键盘工具
 */
object KeyboardUtils {

    /**
     * 收起软键盘
     */
    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun isSoftInputVisible(activity: Activity): Boolean = softInputHeight(activity) > 0

    /**
     * 监听软键盘高度变化（像素），收起时回调 0
     *
     * The listener is called only when the height changes, on the layout pass after it did, and
     * stays registered for the life of the activity's window.
     */
    @JvmStatic
    fun registerSoftInputChangedListener(activity: Activity, listener: (Int) -> Unit) {
        var lastHeight = softInputHeight(activity)
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            val height = softInputHeight(activity)
            if (height != lastHeight) {
                lastHeight = height
                listener(height)
            }
        }
    }

    /**
     * The IME inset less the navigation bar below it, so a hidden keyboard gives 0.
     */
    private fun softInputHeight(activity: Activity): Int {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView) ?: return 0
        if (!insets.isVisible(WindowInsetsCompat.Type.ime())) return 0
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        return (ime - navigationBar).coerceAtLeast(0)
    }
}
