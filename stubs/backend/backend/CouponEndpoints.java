// Stand-in for the app's backend (the host in network/UrlConfig.kt): coupons and the sellers' shops.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The coupon catalogue, what each user received and when (coupon-user-receive/save, in
 * HomeEndpoints, records it here), the user's coupons by status (user/page, user/stat) and the
 * sellers' (KOL) shops with the coupon each hands out (kol-shop/info). A received coupon is unused
 * (0) until an order uses it (1) or its validity ends (2): a fixed window (validType 0) or
 * validTimeValue days from receipt (validType 1). -1: not received.
 */
final class CouponEndpoints {

    static final long DAY = 86_400_000L;

    static final class Coupon {
        final String couponId;
        /** 0 an amount off, 1 a fraction off (discountMoney 0.1 = 10%) up to discountLimitMoney. */
        final int couponType;
        final double discountMoney;
        final double conditionMoney;
        final double discountLimitMoney;
        final int validType;
        final long validBeginTime;
        final long validEndTime;
        final int validTimeValue;

        Coupon(String couponId, int couponType, double discountMoney, double conditionMoney, double discountLimitMoney,
               int validType, long validBeginTime, long validEndTime, int validTimeValue) {
            this.couponId = couponId;
            this.couponType = couponType;
            this.discountMoney = discountMoney;
            this.conditionMoney = conditionMoney;
            this.discountLimitMoney = discountLimitMoney;
            this.validType = validType;
            this.validBeginTime = validBeginTime;
            this.validEndTime = validEndTime;
            this.validTimeValue = validTimeValue;
        }
    }

    static final class Receipt {
        final String receiveId;
        final long receivedAt;
        boolean used;

        Receipt(String receiveId, long receivedAt) {
            this.receiveId = receiveId;
            this.receivedAt = receivedAt;
        }
    }

    /** A seller's shop: its own accounts for rent and the coupon it hands out. */
    static final class Shop {
        final String kolInfoId;
        final String shopName;
        final String shopMemo;
        final String couponId;
        final List<String> accountSeatIds;

        Shop(String kolInfoId, String shopName, String shopMemo, String couponId, List<String> accountSeatIds) {
            this.kolInfoId = kolInfoId;
            this.shopName = shopName;
            this.shopMemo = shopMemo;
            this.couponId = couponId;
            this.accountSeatIds = accountSeatIds;
        }
    }

    private CouponEndpoints() {
    }

    /** The coupons of the new-user popup (C1001, C1002) and the shop K3001 with its coupon C3001. */
    static void seed(State state, long now) {
        add(state, new Coupon("C1001", 0, 10_000, 50_000, 0, 1, 0, 0, 7));
        add(state, new Coupon("C1002", 1, 0.1, 0, 20_000, 1, 0, 0, 7));
        add(state, new Coupon("C3001", 0, 5_000, 30_000, 0, 0, now - DAY, now + 30 * DAY, 0));
        state.shops.put("K3001", new Shop("K3001", "Legend Accounts", "Ranked accounts of every season, checked daily.",
                "C3001", List.of("500001", "500002", "500003")));
    }

    private static void add(State state, Coupon c) {
        state.coupons.put(c.couponId, c);
    }

    static void register(Routes routes, State state) {
        // MineShopGameEntity of the body's kolInfoId, with its coupon as the signed-in user sees it.
        routes.post("api/v1/marketing/kol-shop/info", call -> {
            Shop shop = state.shops.get(call.requireStr("kolInfoId"));
            if (shop == null) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no such shop");
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("kolInfoId", shop.kolInfoId);
            bean.put("shopName", shop.shopName);
            bean.put("shopMemo", shop.shopMemo);
            bean.put("shopImgUrl", "static/shop/" + shop.kolInfoId + ".png");
            bean.put("shopUserId", shop.kolInfoId);
            bean.put("shopStatus", 1);
            bean.put("playmateFlag", 0);
            bean.put("accountSeatIds", shop.accountSeatIds);
            bean.put("gameAccounts", List.of());
            bean.put("couponInfo", bean(state, call.user, state.coupons.get(shop.couponId), System.currentTimeMillis()));
            return bean;
        });

        // CouponShelfBean: a page of the coupons on offer (not a shop's), as the user sees them (body accountSeatId).
        routes.post("api/v1/marketing/coupon-user-receive/page", call -> {
            List<Map<String, Object>> all = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Coupon c : state.coupons.values()) {
                if (!shopCoupon(state, c)) all.add(bean(state, call.user, c, now));
            }
            return Routes.page(call, all, x -> x);
        });

        // CouponPositionBean: the user's unused coupons that an order of the body's rentAmount can use.
        routes.post("api/v1/marketing/coupon/position/list", call -> {
            double amount = call.body.has("rentAmount") ? call.body.get("rentAmount").getAsDouble() : 0;
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> c : userCoupons(state, call.requireUser(), 0)) {
                if ((double) c.get("conditionMoney") <= amount) items.add(c);
            }
            return Map.of("items", items);
        });

        // CouponStatBean: how many of the user's coupons are in each status.
        routes.post("api/v1/marketing/coupon-user-receive/user/stat", call -> {
            int[] counts = new int[3];
            for (Map<String, Object> c : userCoupons(state, call.requireUser(), -1)) counts[(int) c.get("userCouponStatus")]++;
            Map<String, Object> stat = new LinkedHashMap<>();
            stat.put("sum", counts[0] + counts[1] + counts[2]);
            stat.put("unuseNum", counts[0]);
            stat.put("usedNum", counts[1]);
            stat.put("expireNum", counts[2]);
            return stat;
        });

        // CouponShelfBean: a page of the user's coupons of the body's userCouponStatus (-1: all).
        routes.post("api/v1/marketing/coupon-user-receive/user/page", call -> {
            return Routes.page(call, userCoupons(state, call.requireUser(), call.integer("userCouponStatus", -1)), x -> x);
        });
    }


    private static boolean shopCoupon(State state, Coupon c) {
        for (Shop shop : state.shops.values()) if (shop.couponId.equals(c.couponId)) return true;
        return false;
    }

    /** Records that the user received the coupon now (once); see HomeEndpoints' coupon-user-receive/save. */
    static void received(State state, String userId, String couponId, long at) {
        if (!state.coupons.containsKey(couponId)) return;
        Map<String, Receipt> mine = state.couponReceipts.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        if (!mine.containsKey(couponId)) mine.put(couponId, new Receipt("R" + state.hex(6), at));
    }

    static int status(State state, State.User user, Coupon c, long now) {
        Receipt r = user == null ? null : state.couponReceipts.getOrDefault(user.userId, Map.of()).get(c.couponId);
        if (r == null) return -1;
        if (r.used) return 1;
        long end = c.validType == 0 ? c.validEndTime : r.receivedAt + c.validTimeValue * DAY;
        return now > end ? 2 : 0;
    }

    /** The user's received coupons of the status (-1: all), the last recorded first. */
    static List<Map<String, Object>> userCoupons(State state, State.User user, int status) {
        List<Map<String, Object>> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String id : state.couponReceipts.getOrDefault(user.userId, Map.of()).keySet()) {
            Map<String, Object> bean = bean(state, user, state.coupons.get(id), now);
            if (status == -1 || (int) bean.get("userCouponStatus") == status) list.add(0, bean);
        }
        return list;
    }

    static Map<String, Object> bean(State state, State.User user, Coupon c, long now) {
        int status = status(state, user, c, now);
        Receipt r = status == -1 ? null : state.couponReceipts.get(user.userId).get(c.couponId);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("couponId", c.couponId);
        bean.put("couponStatus", 1);
        bean.put("couponType", c.couponType);
        bean.put("discountMoney", c.discountMoney);
        bean.put("conditionMoney", c.conditionMoney);
        bean.put("discountLimitMoney", c.discountLimitMoney);
        bean.put("useScope", 0);
        bean.put("validType", c.validType);
        bean.put("validBeginTime", c.validBeginTime);
        bean.put("validEndTime", c.validEndTime);
        bean.put("validTimeValue", c.validTimeValue);
        long expireTime = r == null ? 0 : r.receivedAt + c.validTimeValue * DAY;
        bean.put("expireTime", expireTime);
        // The window in which the user may use the received coupon.
        bean.put("useBeginTime", c.validType == 0 ? c.validBeginTime : r == null ? 0 : r.receivedAt);
        bean.put("useEndTime", c.validType == 0 ? c.validEndTime : expireTime);
        bean.put("userCouponStatus", status);
        bean.put("couponUserReceiveId", r == null ? "" : r.receiveId);
        bean.put("canReceiveStatus", status == -1 ? 1 : 0);
        return bean;
    }
}
