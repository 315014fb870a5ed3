/*
 * Looks up the service registered at "/rent/provider_service" through the router, returning null
 * when navigation yields anything that is not a RentRouterService.
 */
package app.login;

import com.quamedex.modulecommonex.rent.RentRouterService;

import router.RouterHelper;

public abstract class RentRouterProvider {

    public static final RentRouterService getRentService() {
        Object o = RouterHelper.getInstance().build("/rent/provider_service").navigation();
        return o instanceof RentRouterService ? (RentRouterService) o : null;
    }
}
