// Stand-in for the app's backend (the host in network/UrlConfig.kt): VIP membership.
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * VIP plans (membershipPurchase/infoConfig: VipInfoConfig), buying one from the balance
 * (userPurchaseSave; 130014 when the balance is short) and the signed-in user's membership
 * (userPurchaseInfo: UserVipInfo). A plan sells at its offer price until the end of the day (its
 * countdown, in seconds); buying adds the plan's days to the membership, from its end while it
 * runs, and the difference to the original price to what the user has saved.
 */
final class VipEndpoints {

    static final ZoneId ZONE = ZoneId.of("Asia/Ho_Chi_Minh");

    /** A plan: days, offer price and original price. */
    static final class Plan {
        final long configId;
        final String name;
        final int days;
        final double price;
        final double originalPrice;

        Plan(long configId, String name, int days, double price, double originalPrice) {
            this.configId = configId;
            this.name = name;
            this.days = days;
            this.price = price;
            this.originalPrice = originalPrice;
        }
    }

    /** A user's membership: when it ends, what the user saved and the plan last bought. */
    static final class Membership {
        long endsAt;
        double saveMoney;
        Plan lastPlan;
    }

    static final List<Plan> PLANS = List.of(
            new Plan(1, "7 days", 7, 29_000, 35_000),
            new Plan(2, "30 days", 30, 99_000, 150_000),
            new Plan(3, "90 days", 90, 249_000, 450_000));

    private VipEndpoints() {
    }

    static void register(Routes routes, State state) {
        routes.post("api/v1/marketing/membershipPurchase/infoConfig", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Plan plan : PLANS) items.add(item(plan, System.currentTimeMillis()));
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("ruleContent", "<b>VIP</b> starts when paid and adds its days to a membership that runs.");
            config.put("configItems", items);
            return config;
        });

        // Body: configId. Pays the plan's offer price from the balance.
        routes.post("api/v1/marketing/membershipPurchase/userPurchaseSave", call -> {
            State.User user = call.requireUser();
            Plan plan = plan(call.integer("configId", 0));
            buy(state, user, plan, System.currentTimeMillis());
            return true;
        });

        routes.post("api/v1/marketing/membershipPurchase/userPurchaseInfo", call ->
                info(state.memberships.get(call.requireUser().userId), System.currentTimeMillis()));
    }

    static Plan plan(long configId) throws Routes.ApiException {
        for (Plan plan : PLANS) if (plan.configId == configId) return plan;
        throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no such VIP plan");
    }

    static void buy(State state, State.User user, Plan plan, long now) throws Routes.ApiException {
        if (user.usableMoney < plan.price) {
            throw new Routes.ApiException(Routes.ApiException.LACK_BALANCE, "balance is not enough");
        }
        user.usableMoney -= plan.price;
        Membership m = state.memberships.computeIfAbsent(user.userId, id -> new Membership());
        m.endsAt = Math.max(m.endsAt, now) + plan.days * CouponEndpoints.DAY;
        m.saveMoney += plan.originalPrice - plan.price;
        m.lastPlan = plan;
    }

    /** Seconds from now to the end of the day, when the offer prices end. */
    static long countdown(long now) {
        ZonedDateTime at = Instant.ofEpochMilli(now).atZone(ZONE);
        LocalDate tomorrow = at.toLocalDate().plusDays(1);
        return (tomorrow.atStartOfDay(ZONE).toInstant().toEpochMilli() - now) / 1000;
    }

    static Map<String, Object> item(Plan plan, long now) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("configId", plan.configId);
        item.put("name", plan.name);
        item.put("days", plan.days);
        item.put("price", plan.price);
        item.put("originalPrice", plan.originalPrice);
        item.put("priceOfDay", Math.round(plan.price / plan.days));
        item.put("discount", plan.price / plan.originalPrice);
        long left = countdown(now);
        item.put("discountDay", left / 86_400);
        item.put("discountHour", left / 3_600 % 24);
        item.put("countdown", left);
        return item;
    }

    /** membershipStatus 1 while the membership runs, 0 before the first purchase and after it ends. */
    static Map<String, Object> info(Membership m, long now) {
        Map<String, Object> info = new LinkedHashMap<>();
        boolean active = m != null && m.endsAt > now;
        info.put("membershipStatus", active ? 1 : 0);
        info.put("saveMoney", m == null ? 0.0 : m.saveMoney);
        info.put("countdown", countdown(now));
        if (m != null) {
            ZonedDateTime end = Instant.ofEpochMilli(m.endsAt).atZone(ZONE);
            info.put("endTime", end.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            info.put("endTimeDay", String.format("%02d", end.getDayOfMonth()));
            info.put("endTimeMonth", String.format("%02d", end.getMonthValue()));
            info.put("endTimeYear", String.valueOf(end.getYear()));
        }
        info.put("membershipConfigSaveItemResponseParam", item(m == null ? PLANS.get(0) : m.lastPlan, now));
        return info;
    }
}
