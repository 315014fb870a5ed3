/*
 * Base activity that pins the font scale to 1.0 in both attachBaseContext and getResources, so the
 * system font size setting does not resize text. onCreate applies insets and router injection
 * before super.onCreate, turns off forced dark mode, sets a light status bar and creates the
 * swipe-back gesture detector. dispatchTouchEvent clears focus and hides the keyboard when a touch
 * begins outside a focused EditText or PasswordView, and feeds events to the detector only when
 * isGestureBackEnabled returns true.
 */
package com.quamedex.libcommon.base

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import draratia.ResourceUtils
import com.quamedex.libbase.base.QuameDexAppCompatActivity
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.R
import com.quamedex.libcommon.widget.PasswordView
import com.quamedex.libcommon.widget.statusbar.StatusBarHelper
import insets.WindowInsetsHelper
import router.RouterHelper

abstract class BaseAppCompatActivity<VM : QuameDexBaseViewModel, VB : ViewBinding> : QuameDexAppCompatActivity<VM, VB>() {

    /**
     * This fixed scale is written into every configuration the activity builds.
     */
    private val fontScale: Float = 1.0f
    protected open fun shouldApplyStatusBar(): Boolean = true

    /**
     * transparent takes precedence over statusBarColor; light or dark mode is chosen separately
     * from the color.
     */
    protected open fun overrideStatusBar(
        transparent: Boolean = false,
        lightStatusBar: Boolean = true,
        statusBarColor: Int = ResourceUtils.getColor(this, R.color.color_df_white),
    ) {
        // 设置状态栏透明
        if (transparent) {
            StatusBarHelper.setTransparent(this, true)
        } else {
            StatusBarHelper.setStatusBarColor(this, statusBarColor)
        }
        if (lightStatusBar) {
            // 状态栏浅色模式
            StatusBarHelper.setLightMode(this)
        } else {
            StatusBarHelper.setDarkMode(this)
        }
    }

    /**
     * Passing super a configuration context with the fixed scale makes this context ignore the
     * user's font setting, for example 1.3 becomes 1.0.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val config = newBase.resources.configuration
            config.fontScale = fontScale
            super.attachBaseContext(newBase.createConfigurationContext(config))
        }
    }

    /**
     * 子类决定是否启用右滑关闭页面
     * @return true 启用，false 禁用
     */
    protected open fun isGestureBackEnabled(): Boolean = false


    /**
     * Set in onCreate; it is read only when isGestureBackEnabled is true, so that path needs
     * onCreate to have run first.
     */
    private lateinit var gestureDetector: GestureDetector

    /**
     * 点击输入框外部关闭键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        // The detector's result is not used; the event still goes on to super below.
        if (isGestureBackEnabled()) {
            gestureDetector.onTouchEvent(ev)
        }

        // The raw screen coordinates are compared with the field's global visible rect; the touch
        // is still passed to super, so the tapped view receives it.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                val x = ev.rawX.toInt()
                val y = ev.rawY.toInt()
                if (!outRect.contains(x, y)) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }

        //获取点击 view 的事件的区域
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // PasswordView is checked on its own because it is tested separately from EditText.
            if (v is PasswordView) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                val x = ev.rawX.toInt()
                val y = ev.rawY.toInt()
                if (!outRect.contains(x, y)) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Resources are rebuilt only when the scale differs, so repeated calls do not create a new
     * context each time.
     */
    override fun getResources(): Resources {
        var resources = super.getResources()
        val configuration = resources.configuration
        // 只有字体缩放和设定值不相同的时候才进行更新。
        if (configuration.fontScale != fontScale) {
            configuration.fontScale = fontScale
            resources = createConfigurationContext(configuration).resources
        }
        return resources
    }

    /**
     * 是否登录
     */
    fun isLogin(): Boolean {
        // Logged in means a non-empty "user_token" in the user cache.
        return getUserCache().string("user_token", "").isNotEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (shouldApplyStatusBar()) WindowInsetsHelper.applyTo(this)
        RouterHelper.getInstance().inject(this)
        // Android 10 起关闭强制深色模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Forced dark mode is disabled only on API 29 and above.
            window.decorView.isForceDarkAllowed = false
        }
        super.onCreate(savedInstanceState)
        // Uses the defaults: not transparent, default color, light mode.
        overrideStatusBar(
            lightStatusBar = true,
        )
        gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float,
            ): Boolean {
                // Finishes when horizontal travel to the right exceeds the slide_back_offset
                // dimension; with an offset of 100px, a fling from x=50 to x=200 travels 150 and
                // closes the page, while velocity and vertical travel are not checked.
                if ((e2.rawX - e1!!.rawX) > ResourceUtils.getDimen(this@BaseAppCompatActivity, R.dimen.slide_back_offset)) {
                    finish() // 向右滑动，关闭当前Activity
                    return true
                }
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
