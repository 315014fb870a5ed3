package payservice

import com.quamedex.modulecommonex.pay.PayRouterService
import router.RouterHelper

/**
 * Finds the pay module's service by its route. Every accessor returns null when the route yields
 * nothing or an object that is not a PayRouterService, so callers must null-check.
 */
object PayServiceLocator {

    @JvmStatic
    fun getPayRouterService(): PayRouterService? =
        RouterHelper.getInstance().build("/pay/provider_service").navigation() as? PayRouterService

    @JvmStatic
    fun get(): PayRouterService? = getPayRouterService()

    val service: PayRouterService? get() = getPayRouterService()
}
