package loginservice

import com.quamedex.modulecommonex.login.LoginRouterService
import router.RouterHelper

/**
 * Finds the login service by its route. Every accessor returns null when the route yields nothing
 * or an object that is not a LoginRouterService, so callers must null-check.
 */
object LoginServiceLocator {

    @JvmStatic
    fun getLoginService(): LoginRouterService? =
        RouterHelper.getInstance().build("/login/provider_service").navigation() as? LoginRouterService

    @JvmStatic
    fun getService(): LoginRouterService? = getLoginService()

    @JvmStatic
    fun get(): LoginRouterService? = getLoginService()

    @get:JvmName("service")
    val service: LoginRouterService? get() = getLoginService()
}
