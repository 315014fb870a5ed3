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
 * {@link State#saleOrders}.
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

    private OrderEndpoints() {
    }

    static void register(Routes routes, State state) {
        // OrderListBean {pages, total, result: OrderListItem}, newest first. Body: pageNum,
        // pageSize, orderStatus ("" for all), orderUserType (0 the user's rents, 1 rents of the
        // user's accounts).
        routes.post("api/v1/tradecenter/order/rent/page", call -> {
            State.User user = call.requireUser();
            String status = call.str("orderStatus");
            boolean asOwner = call.integer("orderUserType", 0) == 1;
            Predicate<RentOrder> mine = r -> user.userId.equals(asOwner ? r.ownerUserId : r.renterUserId);
            List<RentOrder> matches = state.rentOrders.stream()
                    .filter(mine)
                    .filter(r -> status.isEmpty() || status.equals(String.valueOf(r.status())))
                    .sorted(Comparator.comparing((RentOrder r) -> -r.createTime).thenComparing(r -> r.orderId))
                    .toList();
            int pageNum = call.pageNum();
            int pageSize = call.pageSize();
            List<Map<String, Object>> result = new ArrayList<>();
            for (RentOrder r : Routes.slice(matches, pageNum, pageSize)) result.add(rentItem(r));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("pages", Routes.pages(matches.size(), pageSize));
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
            List<SaleOrder> matches = state.saleOrders.stream()
                    .filter(s -> user.userId.equals(asSeller ? s.sellerUserId : s.buyerUserId))
                    .sorted(Comparator.comparing((SaleOrder s) -> -s.createTime).thenComparing(s -> s.orderSaleId))
                    .toList();
            int pageNum = call.pageNum();
            int pageSize = call.pageSize();
            List<Map<String, Object>> result = new ArrayList<>();
            for (SaleOrder s : Routes.slice(matches, pageNum, pageSize)) result.add(saleItem(s));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("pageNum", pageNum);
            bean.put("pageSize", pageSize);
            bean.put("pages", Routes.pages(matches.size(), pageSize));
            bean.put("result", result);
            bean.put("total", String.valueOf(matches.size()));
            return bean;
        });
    }

    /** OrderListItem. */
    /** The rent orderId of the user who rented it, or null. */
    static RentOrder renterOrder(State state, State.User user, String orderId) {
        for (RentOrder r : state.rentOrders) {
            if (r.orderId.equals(orderId) && user.userId.equals(r.renterUserId)) return r;
        }
        return null;
    }

    /**
     * A rent of the account by the user with this phone, started at startedAt, as the app's rent
     * order would leave it; for tests that start from a placed order. Returns the order id. The account
     * stays listed as it was, so tests sharing this backend keep seeing the same catalogue.
     */
    static String placeRentOrder(State state, String phone, String accountSeatId, int hours, long startedAt) {
        State.User user = state.usersByPhone.get(phone);
        if (user == null) throw new IllegalArgumentException("no user with phone " + phone);
        State.Account account = state.accounts.stream()
                .filter(a -> a.accountSeatId.equals(accountSeatId) && a.tradeType == 0)
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no rentable account " + accountSeatId));
        RentOrder r = new RentOrder();
        // Numeric, as the app sends order ids to the ban check as numbers.
        r.orderId = String.valueOf(700000001L + state.rentOrders.size() + state.saleOrders.size());
        r.account = account;
        r.renterUserId = user.userId;
        r.orderStatus = 0;
        r.hours = hours;
        r.paidMoney = account.rentMoney * hours;
        r.createTime = startedAt;
        state.rentOrders.add(r);
        return r.orderId;
    }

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
}
