package app.nav

import com.quamedex.modulecommonex.home.HomeRouterService
import router.RouterHelper

/**
 * Finds the home module's service by its route; null when the route yields nothing or another
 * type, so callers must null-check.
 */
object AppNavigation {

    @JvmStatic
    fun homeRouterService(): HomeRouterService? =
        RouterHelper.getInstance().build("/home/provider_service").navigation() as? HomeRouterService
}
