package b8

import com.quamedex.modulecommonex.web.WebRouterService
import router.RouterHelper

/**
 * Finds the web service by its route. Returns null when the route yields nothing or an object that
 * is not a WebRouterService, so callers must null-check.
 */
object WebServiceLocator {

    @JvmStatic
    fun getWebService(): WebRouterService? =
        RouterHelper.getInstance().build("/web/provider_service").navigation() as? WebRouterService
}
