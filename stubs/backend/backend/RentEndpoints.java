// Stand-in for the app's backend (the host in network/UrlConfig.kt): accounts' details, favourites and footprints.
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The user's favourites (account-collect/save, delete, page) and footprints
 * (account/seat/user/view/page; an account's detail, which OrderEndpoints serves, records them
 * through viewed) and the coupons received before an order (coupon-user-receive/auto-save),
 * answered encrypted (see Routes.ENCRYPTED).
 */
final class RentEndpoints {

    /** An account a user collected or viewed, at time (epoch millis). */
    static final class Mark {
        final String markId;
        final State.Account account;
        final long time;

        Mark(String markId, State.Account account, long time) {
            this.markId = markId;
            this.account = account;
            this.time = time;
        }
    }

    private RentEndpoints() {
    }

    static void register(Routes routes, State state) {
        // Body: accountSeatId. Collecting twice keeps one favourite.
        routes.post("api/v1/gamecenter/account-collect/save", call -> {
            State.User user = call.requireUser();
            State.Account a = account(state, call.requireStr("accountSeatId"));
            List<Mark> collects = state.collects.computeIfAbsent(user.userId, k -> new ArrayList<>());
            if (find(collects, a) == null) {
                collects.add(0, new Mark("C" + user.userId + a.accountSeatId, a, System.currentTimeMillis()));
            }
            return null;
        });
        routes.post("api/v1/gamecenter/account-collect/delete", call -> {
            State.User user = call.requireUser();
            State.Account a = account(state, call.requireStr("accountSeatId"));
            List<Mark> collects = state.collects.get(user.userId);
            if (collects != null) collects.removeIf(m -> m.account == a);
            return null;
        });

        // Before an order the user receives the coupons of the new-user popups not received yet.
        routes.post("api/v1/marketing/coupon-user-receive/auto-save", call -> {
            State.User user = call.requireUser();
            Set<String> received = state.couponsReceived.computeIfAbsent(user.userId, k -> new HashSet<>());
            for (State.Popup p : state.popups) received.addAll(p.couponIds);
            return null;
        });

        // GoodsCollectBean {pages, result: Collect}, newest first. Body: pageNum, pageSize.
        routes.post("api/v1/gamecenter/account-collect/page",
                call -> page(call, state.collects.get(call.requireUser().userId)));
        routes.post("api/v1/gamecenter/account/seat/user/view/page",
                call -> page(call, state.views.get(call.requireUser().userId)));
    }

    /**
     * The account's detail as a viewer sees it: a signed-in viewer gets a footprint (newest first,
     * one per account) and the account's collectStatus (1 collected); the detail carries the
     * account's heroes and skins as equipment.
     */
    static Map<String, Object> viewed(State state, State.User viewer, State.Account a, Map<String, Object> detail) {
        boolean collected = false;
        if (viewer != null) {
            List<Mark> views = state.views.computeIfAbsent(viewer.userId, k -> new ArrayList<>());
            views.removeIf(m -> m.account == a);
            views.add(0, new Mark("V" + a.accountSeatId, a, System.currentTimeMillis()));
            collected = find(state.collects.get(viewer.userId), a) != null;
        }
        detail.put("collectStatus", collected ? 1 : 0);
        detail.put("gameAttributeList", List.of(attribute(a, "1", "Heroes", "Hero", 0, a.heroNum),
                attribute(a, "2", "Skins", "Skin", 1, a.skinNum)));
        return detail;
    }

    static State.Account account(State state, String accountSeatId) throws Routes.ApiException {
        for (State.Account a : state.accounts) if (a.accountSeatId.equals(accountSeatId)) return a;
        throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no account " + accountSeatId);
    }

    private static Mark find(List<Mark> marks, State.Account a) {
        if (marks != null) for (Mark m : marks) if (m.account == a) return m;
        return null;
    }

    private static Map<String, Object> page(Routes.Call call, List<Mark> marks) throws Routes.ApiException {
        List<Mark> all = marks == null ? List.of() : marks;
        int pageSize = call.pageSize();
        List<Map<String, Object>> result = new ArrayList<>();
        for (Mark m : Routes.slice(all, call.pageNum(), pageSize)) result.add(collect(m));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("pages", Routes.pages(all.size(), pageSize));
        bean.put("result", result);
        return bean;
    }

    /** Collect: the account as a list item, with the mark's id and date (yyyy-MM-dd). */
    private static Map<String, Object> collect(Mark m) {
        Map<String, Object> item = HomeEndpoints.item(m.account);
        item.put("accountAttributeBindStatistics", List.of());
        item.put("accountCollectId", m.markId);
        item.put("accountMemo", m.account.accountRank);
        item.put("accountRoleName", m.account.accountRank);
        item.put("gameStatus", 0);
        item.put("logoUrl", "");
        item.put("rentRemainTime", 0);
        item.put("viewDate", LocalDate.ofInstant(Instant.ofEpochMilli(m.time), ZoneId.systemDefault()).toString());
        item.put("imgType", 0);
        item.put("coverImgUrls", List.of());
        item.put("attributeDataImgUrls", List.of());
        return item;
    }

    /** GameAttribute: the account's heroes or skins, one GameAttributeData each, shown with imgType. */
    private static Map<String, Object> attribute(State.Account a, String id, String name, String itemName, int imgType,
                                                 int count) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            items.add(Map.of("attributeDataName", itemName + " " + i,
                    "gameAttributeDataId", a.accountSeatId + "-" + id + "-" + i, "imgUrl", "", "level", 1, "worth", 0));
        }
        return Map.of("accountAttributeBindId", a.accountSeatId + "-" + id, "attributeName", name,
                "gameAttributeDataList", items, "gameAttributeId", id, "imgType", imgType);
    }
}
