// Stand-in for the app's backend (the host in network/UrlConfig.kt): home page data.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * GameApi endpoints behind the home page: game tabs, account lists, search words and the new-user
 * landing pages. All of them are answered encrypted (see Routes.ENCRYPTED).
 */
final class HomeEndpoints {

    /** How long after registration a user may still join the new-user activities. */
    static final long NEW_USER_WINDOW_MS = 7L * 24 * 60 * 60 * 1000;

    private HomeEndpoints() {
    }

    static void register(Routes routes, State state) {
        // HotGameTabBean: games having accounts that match categoryType/tradeType (when given);
        // validStatus 1 counts only accounts that can be rented or bought now.
        routes.post("api/v1/gamecenter/game-client-position/games", call -> {
            int categoryType = call.integer("categoryType", -1);
            int tradeType = call.integer("tradeType", -1);
            boolean validOnly = call.integer("validStatus", 0) == 1;
            List<Map<String, Object>> games = new ArrayList<>();
            for (State.Game g : state.games) {
                if (categoryType != -1 && g.categoryType != categoryType) continue;
                boolean offered = state.accounts.stream().anyMatch(a -> a.game == g
                        && (tradeType == -1 || a.tradeType == tradeType)
                        && (!validOnly || isAvailable(a)));
                if (offered) games.add(hotGame(g));
            }
            return Map.of("games", games);
        });

        // GoodsInfoBean pages. Filters: gameId, tradeType, categoryType, searchContent (logged
        // for the hot search list). Free accounts come first.
        Routes.Handler rentPage = call -> {
            String search = call.str("searchContent");
            if (!search.isEmpty()) state.searchCounts.merge(search, 1, Integer::sum);
            Comparator<State.Account> order = Comparator
                    .comparing((State.Account a) -> !isAvailable(a))
                    .thenComparing(a -> a.accountSeatId);
            return page(call, state, filter(call, search), order);
        };
        routes.post("api/v1/gamecenter/account/seat/rent/page", rentPage);
        routes.post("api/v1/gamecenter/game-account-topic/account-seat/rent/page", rentPage);

        // The common (recommended) list: free accounts across games, best credit first.
        routes.post("api/v1/gamecenter/account/seat/rent/common/page", call -> page(call, state,
                filter(call, "").and(HomeEndpoints::isAvailable),
                Comparator.comparing((State.Account a) -> -a.creditPoint).thenComparing(a -> a.accountSeatId)));

        // SearchHotKeyBean: the most searched texts, most often first (pageSize, default 10).
        routes.post("api/v1/gamecenter/account-seat-search-log/top-list", call -> {
            List<Map.Entry<String, Integer>> entries = new ArrayList<>(state.searchCounts.entrySet());
            entries.sort((x, y) -> y.getValue() - x.getValue());
            List<Map<String, Object>> items = new ArrayList<>();
            int limit = call.integer("pageSize", 10);
            for (Map.Entry<String, Integer> e : entries) {
                if (items.size() >= limit) break;
                items.add(Map.of("searchContent", e.getKey()));
            }
            return Map.of("items", items);
        });

        // ZeroActiveBean: the games with free hourly accounts, and the seconds left of the user's
        // new-user window (the whole window for a guest, 0 once it has passed).
        Routes.Handler landing = call -> {
            long remainMs = call.user == null ? NEW_USER_WINDOW_MS
                    : Math.max(0, call.user.createdAt + NEW_USER_WINDOW_MS - System.currentTimeMillis());
            List<Map<String, Object>> games = new ArrayList<>();
            for (State.Game g : state.games) {
                if (state.accounts.stream().anyMatch(a -> a.game == g && a.tradeType == 0 && isAvailable(a))) {
                    games.add(hotGame(g));
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("remainTime", String.valueOf(remainMs / 1000));
            bean.put("rechargeStatus", 0);
            bean.put("games", games);
            return bean;
        };
        routes.post("api/v1/marketing/activity-new-user/zero/landing-page/info", landing);
        routes.post("api/v1/marketing/activity-new-user/discount/landing-page/info", landing);
    }

    static boolean isAvailable(State.Account a) {
        return a.accountSeatStatus == 0 || a.accountSeatStatus == -10;
    }

    private static Map<String, Object> hotGame(State.Game g) {
        Map<String, Object> game = new LinkedHashMap<>();
        game.put("gameId", g.gameId);
        game.put("gameName", g.gameName);
        return game;
    }

    private static Predicate<State.Account> filter(Routes.Call call, String search) throws Routes.ApiException {
        String gameId = call.str("gameId");
        int tradeType = call.integer("tradeType", -1);
        int categoryType = call.integer("categoryType", -1);
        String text = search.toLowerCase(Locale.ROOT);
        return a -> (gameId.isEmpty() || a.game.gameId.equals(gameId))
                && (tradeType == -1 || a.tradeType == tradeType)
                && (categoryType == -1 || a.game.categoryType == categoryType)
                && (text.isEmpty() || a.accountTitle.toLowerCase(Locale.ROOT).contains(text)
                        || a.game.gameName.toLowerCase(Locale.ROOT).contains(text));
    }

    /** One page (pageNum from 1, pageSize 1..50, default 10) as GoodsInfoBean {pages, result}. */
    private static Map<String, Object> page(Routes.Call call, State state, Predicate<State.Account> filter,
                                            Comparator<State.Account> order) throws Routes.ApiException {
        int pageNum = Math.max(1, call.integer("pageNum", 1));
        int pageSize = Math.min(50, Math.max(1, call.integer("pageSize", 10)));
        List<State.Account> matches = state.accounts.stream().filter(filter).sorted(order).toList();
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(matches.size(), pageNum * pageSize); i++) {
            result.add(item(matches.get(i)));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("pages", (matches.size() + pageSize - 1) / pageSize);
        bean.put("result", result);
        return bean;
    }

    /** An account as the list item Result of the app. */
    private static Map<String, Object> item(State.Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountSeatId", a.accountSeatId);
        m.put("accountSeatStatus", a.accountSeatStatus);
        m.put("accountTitle", a.accountTitle);
        m.put("accountRank", a.accountRank);
        m.put("gameId", a.game.gameId);
        m.put("gameName", a.game.gameName);
        m.put("categoryType", a.game.categoryType);
        m.put("tradeType", a.tradeType);
        m.put("firstGameZoneName", a.firstGameZoneName);
        m.put("secondGameZoneName", a.secondGameZoneName);
        m.put("heroNum", a.heroNum);
        m.put("skinNum", a.skinNum);
        m.put("creditPoint", a.creditPoint);
        m.put("totalWorth", a.totalWorth);
        m.put("rentMoney", a.rentMoney);
        return m;
    }
}
