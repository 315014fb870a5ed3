// Stand-in for the app's backend (the host in network/UrlConfig.kt): the order centre's order lists.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The signed-in user's orders as the order centre pages them (OrderApi.rentOrderPage and
 * saleRentPage, also RentalApiService.fetchRentOrderPage and fetchRentOrderSalePage); answered
 * plain. A user starts with no orders; placed orders are kept in {@link State#rentOrders} and
 * {@link State#saleOrders}, which {@link #rentOrders} and {@link #saleOrders} refer to.
 */
final class OrderEndpoints {

    /** An hourly rent of an account. orderStatus: 0 in progress, 1 complained, 2 finished, 3 cancelled. */
    static final class RentOrder {
        String orderId;
        State.Account account;
        /** The user who rented, and the owner of the account (null for the platform's own accounts). */
        String renterUserId;
        String ownerUserId;
        int orderStatus;
        int hours;
        double paidMoney;
        long createTime;

        /** In progress until its hours have run out, then finished. */
        int status() {
            return orderStatus == 0 && System.currentTimeMillis() >= createTime + hours * 3_600_000L ? 2 : orderStatus;
        }
    }

    /**
     * A purchase of an account. orderSaleStatus: -100 deleted, -30 refunded, 0 waiting for the
     * owner, 1 being checked, 2-4 and 7 being transferred, 5 waiting for the buyer, 6 finished.
     */
    static final class SaleOrder {
        String orderSaleId;
        State.Account account;
        String buyerUserId;
        /** Null for the platform's own accounts. */
        String sellerUserId;
        int orderSaleStatus;
        double orderSaleMoney;
        double discountMoney;
        double paidMoney;
        double refundSaleMoney;
        String appointmentTime = "";
        String deviceCode = "";
        String userIp = "";
        long createTime;
    }

    final List<RentOrder> rentOrders;
    final List<SaleOrder> saleOrders;

    private OrderEndpoints(State state) {
        rentOrders = state.rentOrders;
        saleOrders = state.saleOrders;
    }

    static void register(Routes routes, State state) {
        OrderEndpoints o = new OrderEndpoints(state);

        // OrderListBean {pages, total, result: OrderListItem}, newest first. Body: pageNum,
        // pageSize, orderStatus ("" for all), orderUserType (0 the user's rents, 1 rents of the
        // user's accounts).
        routes.post("api/v1/tradecenter/order/rent/page", call -> {
            State.User user = call.requireUser();
            String status = call.str("orderStatus");
            boolean asOwner = call.integer("orderUserType", 0) == 1;
            Predicate<RentOrder> mine = r -> user.userId.equals(asOwner ? r.ownerUserId : r.renterUserId);
            List<RentOrder> matches = o.rentOrders.stream()
                    .filter(mine)
                    .filter(r -> status.isEmpty() || status.equals(String.valueOf(r.status())))
                    .sorted(Comparator.comparing((RentOrder r) -> -r.createTime).thenComparing(r -> r.orderId))
                    .toList();
            int pageNum = pageNum(call);
            int pageSize = pageSize(call);
            List<Map<String, Object>> result = new ArrayList<>();
            for (RentOrder r : slice(matches, pageNum, pageSize)) result.add(rentItem(r));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("pages", pages(matches.size(), pageSize));
            bean.put("total", String.valueOf(matches.size()));
            bean.put("result", result);
            return bean;
        });

        // OrderSaleListBean {pageNum, pageSize, pages, result: OrderSaleListItem, total}, newest
        // first. Body: pageNum, pageSize, orderUserType (0 the user's purchases, 1 sales of the
        // user's accounts).
        routes.post("api/v1/tradecenter/order-sale/rentPage", call -> {
            State.User user = call.requireUser();
            boolean asSeller = call.integer("orderUserType", 0) == 1;
            List<SaleOrder> matches = o.saleOrders.stream()
                    .filter(s -> user.userId.equals(asSeller ? s.sellerUserId : s.buyerUserId))
                    .sorted(Comparator.comparing((SaleOrder s) -> -s.createTime).thenComparing(s -> s.orderSaleId))
                    .toList();
            int pageNum = pageNum(call);
            int pageSize = pageSize(call);
            List<Map<String, Object>> result = new ArrayList<>();
            for (SaleOrder s : slice(matches, pageNum, pageSize)) result.add(saleItem(s));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("pageNum", pageNum);
            bean.put("pageSize", pageSize);
            bean.put("pages", pages(matches.size(), pageSize));
            bean.put("result", result);
            bean.put("total", String.valueOf(matches.size()));
            return bean;
        });
    }

    /** OrderListItem. */
    private static Map<String, Object> rentItem(RentOrder r) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("orderId", r.orderId);
        item.put("accountSeatId", r.account.accountSeatId);
        item.put("gameId", r.account.game.gameId);
        item.put("gameName", r.account.game.gameName);
        item.put("logoUrl", "");
        item.put("accountTitle", r.account.accountTitle);
        item.put("firstGameZoneName", r.account.firstGameZoneName);
        item.put("orderStatus", r.status());
        item.put("hours", r.hours);
        item.put("paidMoney", r.paidMoney);
        item.put("createTime", r.createTime);
        return item;
    }

    /** OrderSaleListItem; every field is sent, the app declares them all non-null. */
    private static Map<String, Object> saleItem(SaleOrder s) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("accountSeatId", s.account.accountSeatId);
        item.put("accountTitle", s.account.accountTitle);
        item.put("createTime", s.createTime);
        item.put("firstGameZoneName", s.account.firstGameZoneName);
        item.put("gameId", Integer.parseInt(s.account.game.gameId));
        item.put("gameName", s.account.game.gameName);
        item.put("logoUrl", "");
        item.put("paidMoney", s.paidMoney);
        item.put("appointmentTime", s.appointmentTime);
        item.put("buyerUserId", Integer.parseInt(s.buyerUserId));
        item.put("deviceCode", s.deviceCode);
        item.put("discountMoney", s.discountMoney);
        item.put("orderSaleId", s.orderSaleId);
        item.put("orderSaleMoney", s.orderSaleMoney);
        item.put("orderSaleStatus", s.orderSaleStatus);
        item.put("refundSaleMoney", s.refundSaleMoney);
        item.put("sellerUserId", s.sellerUserId == null ? 0 : Integer.parseInt(s.sellerUserId));
        item.put("userIp", s.userIp);
        return item;
    }

    private static int pageNum(Routes.Call call) throws Routes.ApiException {
        return Math.max(1, call.integer("pageNum", 1));
    }

    private static int pageSize(Routes.Call call) throws Routes.ApiException {
        return Math.min(50, Math.max(1, call.integer("pageSize", 10)));
    }

    private static <T> List<T> slice(List<T> all, int pageNum, int pageSize) {
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static int pages(int size, int pageSize) {
        return (size + pageSize - 1) / pageSize;
    }
}
