package x7

import com.quamedex.modulecommonex.play.PlayRouterService
import router.RouterHelper

/**
 * Finds the playmate service by its route. Returns null when the route yields nothing or an
 * object that is not a PlayRouterService, so callers must null-check.
 */
object PlayServiceLocator {

    @JvmStatic
    fun getPlayService(): PlayRouterService? =
        RouterHelper.getInstance().build("/play/provider_service").navigation() as? PlayRouterService
}
