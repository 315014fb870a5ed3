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
        long finishTime;
        String appointmentTime = "";
        String deviceCode = "";
        String userIp = "";
        long createTime;
    }

    /** The hours an hourly rent may last, and its combo prices (hours and percentage paid). */
    static final int RENT_TIME_MIN = 1;
    static final int RENT_TIME_MAX = 24;
    static final int[][] COMBOS = {{3, 95}, {5, 90}};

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
                    .filter(r -> OwnerEndpoints.inMonth(r.createTime, call.str("yearMonth")))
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
        // user's accounts, in the body's yearMonth and orderSaleStatus as OwnerEndpoints.ownerSaleStatus
        // gives it).
        routes.post("api/v1/tradecenter/order-sale/rentPage", call -> {
            State.User user = call.requireUser();
            boolean asSeller = call.integer("orderUserType", 0) == 1;
            String status = call.str("orderSaleStatus");
            List<SaleOrder> matches = state.saleOrders.stream()
                    .filter(s -> user.userId.equals(asSeller ? s.sellerUserId : s.buyerUserId))
                    .filter(s -> !asSeller || status.isEmpty() || status.equals(String.valueOf(OwnerEndpoints.ownerSaleStatus(s))))
                    .filter(s -> OwnerEndpoints.inMonth(s.createTime, call.str("yearMonth")))
                    .sorted(Comparator.comparing((SaleOrder s) -> -s.createTime).thenComparing(s -> s.orderSaleId))
                    .toList();
            return Routes.page(call, matches, s -> {
                Map<String, Object> item = saleItem(s);
                if (asSeller) item.put("orderSaleStatus", OwnerEndpoints.ownerSaleStatus(s));
                return item;
            });
        });

        // SaleOrderDetailBean of one of the user's purchases or sales (body orderSaleId).
        routes.post("api/v1/tradecenter/order-sale/detailAll", call ->
                saleDetail(state, userSaleOrder(state, call.requireUser(), call.requireStr("orderSaleId"))));

        // The buyer confirms that the account's binding has been changed to them (orderSaleStatus 5):
        // the purchase is finished. SaleOrderDetailBean.
        routes.post("api/v1/tradecenter/order-sale/successChangedBinding", call -> {
            State.User user = call.requireUser();
            SaleOrder s = userSaleOrder(state, user, call.requireStr("orderSaleId"));
            if (!user.userId.equals(s.buyerUserId) || s.orderSaleStatus != 5) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "the binding has not been changed to the buyer yet");
            }
            s.orderSaleStatus = 6;
            s.finishTime = System.currentTimeMillis();
            return saleDetail(state, s);
        });

        // GoodsDetailBean of the body's accountSeatId, an account rented by the hour, as the viewer
        // sees it (RentEndpoints.viewed).
        routes.post("api/v1/gamecenter/account/seat/rent/detail", call -> {
            State.Account account = rentable(state, call.requireStr("accountSeatId"));
            return RentEndpoints.viewed(state, call.user, account, goodsDetail(state, account));
        });

        // Body: accountSeatId, rentMoney (what the renter pays). Rents the account for rentMoney
        // divided by its hourly price, in whole hours from RENT_TIME_MIN to RENT_TIME_MAX, or for a
        // combo's hours when rentMoney is that combo's price (its hours times the hourly price times
        // its percentage paid); a rentMoney of 0 is the new-user zero-price rent of one hour, once
        // per user inside the new-user window. The money comes off the balance (LACK_BALANCE when it is short). An
        // account being rented can't be rented again. OrderResultVO.
        routes.post("api/v1/tradecenter/order/rent", call -> {
            State.User user = call.requireUser();
            State.Account account = rentable(state, call.requireStr("accountSeatId"));
            if (renting(state, account)) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "the account is being rented");
            double money = Double.parseDouble(call.requireStr("rentMoney"));
            int hours;
            if (money == 0) {
                boolean used = state.rentOrders.stream().anyMatch(r -> r.renterUserId.equals(user.userId) && r.paidMoney == 0);
                if (used || System.currentTimeMillis() > user.createdAt + HomeEndpoints.NEW_USER_WINDOW_MS) {
                    throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "the zero-price rent is for new users, once");
                }
                hours = RENT_TIME_MIN;
            } else {
                int combo = 0;
                for (int[] c : COMBOS) if (Math.abs(c[0] * account.rentMoney * c[1] / 100 - money) <= 0.001) combo = c[0];
                hours = combo > 0 ? combo : (int) Math.round(money / account.rentMoney);
                if (combo == 0 && (Math.abs(hours * account.rentMoney - money) > 0.001 || hours < RENT_TIME_MIN || hours > RENT_TIME_MAX)) {
                    throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "rentMoney does not match the hourly price");
                }
            }
            if (user.usableMoney < money) throw new Routes.ApiException(Routes.ApiException.LACK_BALANCE, "balance is not enough");
            user.usableMoney -= money;
            RentOrder r = newOrder(state, user, account, hours, System.currentTimeMillis());
            r.paidMoney = money;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("orderId", r.orderId);
            result.put("limitStatus", 0);
            result.put("banNum", 0);
            result.put("banHourNum", 0);
            return result;
        });

        // OrderDetailBean of one of the user's rents, or of a rent of the user's account (body orderId),
        // with its complaint and customer service's handling.
        routes.post("api/v1/tradecenter/order/rent/detail", call -> {
            RentOrder r = renterOrder(state, call.requireUser(), call.requireStr("orderId"));
            RentOrder owned = r == null ? OwnerEndpoints.ownerOrder(state, call.user, call.str("orderId")) : null;
            if (owned != null) r = owned;
            if (r == null) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no such order of this user");
            Map<String, Object> detail = rentItem(r);
            detail.put("beginTime", r.createTime);
            detail.put("endTime", r.createTime + r.hours * 3_600_000L);
            detail.put("depositMoney", 0.0);
            if (owned != null) {
                OwnerEndpoints.ownerDetail(state, r, detail);
            } else if (r.status() == 0) {
                // The renter gets the account's login while the rent runs.
                detail.put("account", r.account.loginAccount);
                detail.put("password", r.account.password);
            }
            OwnerEndpoints.complaintDetail(state, 0, r.orderId, detail);
            return detail;
        });
    }

    /**
     * SaleOrderDetailBean of one of the user's purchases or sales; every field is sent, the app
     * declares them all non-null. The account's login is in it.
     */
    private static Map<String, Object> saleDetail(State state, SaleOrder s) {
        Map<String, Object> d = saleItem(s);
        d.put("gameId", s.account.game.gameId);
        d.put("secondGameZoneName", s.account.secondGameZoneName);
        d.put("categoryType", s.account.game.categoryType);
        d.put("account", s.account.loginAccount);
        d.put("password", s.account.password);
        d.put("loginType", 0);
        d.put("appointmentTime", 0);
        d.put("finishTime", s.finishTime);
        d.put("beginTime", s.createTime);
        d.put("endTime", s.finishTime);
        d.put("hours", 0);
        d.put("refundRentMoney", 0.0);
        d.put("depositStatus", 0);
        d.put("autoDealType", 0);
        d.put("complainLimitStatus", 0);
        d.put("officialCustomerService", "");
        d.put("appointmentPhone", "");
        d.put("appointmentContactInformation", "");
        for (String k : List.of("complainCode", "complainContent", "complainImgUrl", "complainMemo", "complainOrderId",
                "complainRefundMemo", "complainResultMemo", "dealContent", "dealMemo")) d.put(k, "");
        for (String k : List.of("complainCreateTime", "complainType", "dealTime", "dealType")) d.put(k, 0);
        OwnerEndpoints.complaintDetail(state, 1, s.orderSaleId, d);
        return d;
    }

    /** The purchase or sale orderSaleId of this user, or an error. */
    private static SaleOrder userSaleOrder(State state, State.User user, String orderSaleId) throws Routes.ApiException {
        for (SaleOrder s : state.saleOrders) {
            if (s.orderSaleId.equals(orderSaleId) && (user.userId.equals(s.buyerUserId) || user.userId.equals(s.sellerUserId))) return s;
        }
        throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no such order of this user");
    }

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
        return newOrder(state, user, account, hours, startedAt).orderId;
    }

    /** A rent in progress from startedAt, paid at the hourly price. */
    private static RentOrder newOrder(State state, State.User user, State.Account account, int hours, long startedAt) {
        RentOrder r = new RentOrder();
        // Numeric, as the app sends order ids to the ban check as numbers.
        r.orderId = String.valueOf(700000001L + state.rentOrders.size() + state.saleOrders.size());
        r.account = account;
        r.renterUserId = user.userId;
        r.ownerUserId = OwnerEndpoints.owner(state, account);
        r.orderStatus = 0;
        r.hours = hours;
        r.paidMoney = account.rentMoney * hours;
        r.createTime = startedAt;
        state.rentOrders.add(r);
        return r;
    }

    private static State.Account rentable(State state, String accountSeatId) throws Routes.ApiException {
        for (State.Account a : state.accounts) if (a.accountSeatId.equals(accountSeatId) && a.tradeType == 0) return a;
        throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no rentable account " + accountSeatId);
    }

    /** Whether a rent of the account is in progress. */
    static boolean renting(State state, State.Account a) {
        return state.rentOrders.stream().anyMatch(r -> r.account == a && r.status() == 0);
    }

    /**
     * GoodsDetailBean; the app declares most fields non-null, so every one is sent. accountSeatStatus
     * is 1 while the account is being rented.
     */
    private static Map<String, Object> goodsDetail(State state, State.Account a) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("accountLabel", a.accountRank);
        d.put("accountMemo", a.firstGameZoneName + " " + a.secondGameZoneName);
        d.put("accountRank", a.accountRank);
        d.put("accountRoleName", "");
        d.put("accountSeatId", a.accountSeatId);
        d.put("accountSeatStatus", renting(state, a) ? 1 : a.accountSeatStatus);
        d.put("accountTitle", a.accountTitle);
        for (String n : List.of("Brave", "Common", "Epic", "Legendary", "Rare", "Senior")) d.put("attributeData" + n + "Num", 0);
        d.put("bannerImgUrls", List.of());
        d.put("collectStatus", 1);
        d.put("coverImgUrls", List.of());
        d.put("creditPoint", a.creditPoint);
        d.put("depositMoney", 0.0);
        d.put("firstGameZoneName", a.firstGameZoneName);
        d.put("gameAttributeList", List.of());
        d.put("gameId", a.game.gameId);
        d.put("gameName", a.game.gameName);
        d.put("gameStatus", 0);
        d.put("videoUrls", List.of());
        d.put("issuePlace", 0);
        d.put("rentMoney", a.rentMoney);
        d.put("rentOrderBeginTime", "");
        d.put("rentOrderEndTime", "");
        d.put("rentRemainTime", 0);
        d.put("rentTimeMax", RENT_TIME_MAX);
        d.put("rentTimeMin", RENT_TIME_MIN);
        d.put("secondGameZoneName", a.secondGameZoneName);
        d.put("totalWorth", a.totalWorth);
        d.put("accountMoney", a.totalWorth);
        d.put("logoUrl", "");
        d.put("loginType", 0);
        d.put("videoFreeTrialStatus", 0);
        d.put("dailyNumMax", 0);
        d.put("gainNum", 0);
        d.put("marketingActivityType", 0);
        d.put("repurchaseStatus", 0);
        d.put("tradeType", a.tradeType);
        d.put("checkFlag", 0);
        List<Map<String, Object>> combos = new ArrayList<>();
        for (int[] c : COMBOS) combos.add(Map.of("portfolioPriceTime", String.valueOf(c[0]), "portfolioPriceOff", String.valueOf(c[1])));
        d.put("portfolioPrice", combos);
        d.put("categoryType", a.game.categoryType);
        d.put("tradeProcess", Map.of("title", "", "tradeProcessContents", List.of()));
        d.put("platformIntroduction", Map.of());
        d.put("userCheckOtherOrder", 0);
        return d;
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
