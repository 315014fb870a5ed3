package userservice

import com.quamedex.modulecommonex.user.UserRouterService
import router.RouterHelper

/**
 * Finds the user module's service by its route. Every accessor returns null when the route yields
 * nothing or an object that is not a UserRouterService, so callers must null-check.
 */
object UserServiceProvider {

    @JvmStatic
    fun getUserService(): UserRouterService? =
        RouterHelper.getInstance().build("/user/provider_service").navigation() as? UserRouterService

    @JvmStatic
    fun getService(): UserRouterService? = getUserService()

    @JvmStatic
    fun getUserRouterService(): UserRouterService? = getUserService()

    @JvmStatic
    fun provide(): UserRouterService? = getUserService()

    @JvmStatic
    fun get(): UserRouterService? = getUserService()
}
