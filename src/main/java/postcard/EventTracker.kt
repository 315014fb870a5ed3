package postcard

import android.os.Bundle

/**
 * 充值完成后返回的页面：路由与参数
 * The recharge page keeps them here when it opens; the success screen and the auto-order event
 * hand them on, and the success screen clears them.
 */
object EventTracker {
    var paramPostCardPath: String? = null
    var paramPostCardBundle: Bundle = Bundle()
}
