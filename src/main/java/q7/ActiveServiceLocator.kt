package q7

import com.quamedex.modulecommonex.active.ActiveRouterService
import router.RouterHelper

/**
 * Finds the activity service by its route. Returns null when the route yields nothing or an object
 * that is not an ActiveRouterService, so callers must null-check.
 */
object ActiveServiceLocator {

    @JvmStatic
    fun getActiveService(): ActiveRouterService? =
        RouterHelper.getInstance().build("/active/provider_service").navigation() as? ActiveRouterService
}
