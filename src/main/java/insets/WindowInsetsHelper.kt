package insets

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * 页面内容排在状态栏和导航栏之间
 */
object WindowInsetsHelper {
    @JvmStatic
    fun applyTo(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
    }
}
