package pay

import com.quamedex.modulecommonex.pay.GooglePayRouterService
import router.RouterHelper

/**
 * Google Play 充值模块的服务；路由不到时为 null
 */
object GooglePayRouterProvider {
    @JvmStatic
    fun getGooglePayService(): GooglePayRouterService? =
        RouterHelper.getInstance().build("/billing/provider_service").navigation() as? GooglePayRouterService
}
