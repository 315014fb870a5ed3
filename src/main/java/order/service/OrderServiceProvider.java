/*
 * Resolves the "/order/provider_service" route and returns the result only when it implements
 * OrderRouterService, otherwise null.
 */
package order.service;

import com.quamedex.modulecommonex.order.OrderRouterService;

import router.RouterHelper;

public abstract class OrderServiceProvider {

    public static final OrderRouterService getOrderService() {
        Object o = RouterHelper.getInstance().build("/order/provider_service").navigation();
        if (o instanceof OrderRouterService) {
            return (OrderRouterService) o;
        }
        return null;
    }

}
