package adservice

import com.quamedex.modulecommonex.ads.AdsRouterService
import router.RouterHelper

/**
 * Finds the ads module's service by its route; null when the route yields nothing or another
 * type, so callers must null-check.
 */
object KitServiceLocator {

    @JvmStatic
    fun getService(): AdsRouterService? =
        RouterHelper.getInstance().build("/ads/provider_service").navigation() as? AdsRouterService
}
