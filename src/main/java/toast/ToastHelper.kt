package toast

import com.quamedex.libcommon.widget.CustomToastView

/**
 * 全局 Toast 的自定义样式入口
 */
object ToastHelper {

    /**
     * 应用注入的 Toast 视图，未注入时为 null
     */
    @JvmStatic
    var customView: CustomToastView? = null
        private set

    /**
     * Only stores the view, so it may run before the toast library is initialised.
     */
    @JvmStatic
    fun setCustomView(view: CustomToastView) {
        customView = view
    }
}
