// Stand-in for the app's backend (the host in network/UrlConfig.kt): home page data.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Endpoints behind the home page: game tabs, account lists, search words and the new-user landing
 * pages (GameApi, answered encrypted: see Routes.ENCRYPTED), and the home tab's banners, shortcut
 * buttons, new-user bar and entrance, popups, coupons, invite and reward-video qualification.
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
        // new-user window (the whole window for a guest, 0 once it has passed); rechargeStatus 1
        // once the user has paid a recharge, and the recharge amounts offered before that.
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
            bean.put("rechargeStatus", call.user != null && state.rechargeOrders.values().stream()
                    .anyMatch(o -> o.userId.equals(call.user.userId) && o.status == RechargeEndpoints.PAID) ? 1 : 0);
            bean.put("games", games);
            bean.put("landingPageImgUrl", "static/zero/landing.png");
            bean.put("landingPageColour", "#FFF1E6");
            bean.put("landingPageRule", "<p>New users rent one account for one hour for free, once, within "
                    + NEW_USER_WINDOW_MS / CouponEndpoints.DAY + " days of registering.</p><p>Recharge once before you rent.</p>");
            bean.put("rechargeBannerImgUrl", "static/zero/recharge.png");
            bean.put("rechargeRule", "<p>Any amount recharged stays in your balance.</p>");
            List<Map<String, Object>> ranges = new ArrayList<>();
            for (String amount : RechargeEndpoints.AMOUNTS) ranges.add(Map.of("rechargeMoney", Double.parseDouble(amount), "giveRatio", 0));
            bean.put("rechargeRanges", ranges);
            return bean;
        };
        routes.post("api/v1/marketing/activity-new-user/zero/landing-page/info", landing);
        routes.post("api/v1/marketing/activity-new-user/discount/landing-page/info", landing);

        registerHomeTab(routes, state);
    }

    /**
     * The home tab: banners by position, shortcut buttons, the new-user bar and zero-price
     * entrance, the popups (coupon dialog and bottom banner), the invite dialog and the
     * reward-video qualification.
     */
    private static void registerHomeTab(Routes routes, State state) {
        // HomeBannerBean {list}: the banners of a position; a game banner only while its game has
        // free hourly accounts.
        routes.post("api/v1/marketing/banner/list", call -> {
            int position = call.integer("position", -1);
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Banner b : state.banners) {
                if (b.position != position) continue;
                if (b.game != null && freeHourly(state, b.game) == 0) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", b.title);
                item.put("imgUrl", b.imgUrl);
                item.put("anchorUrl", WebEndpoints.absolute(state, b.anchorUrl));
                item.put("anchorType", 0);
                item.put("contentType", 0);
                item.put("advertisementId", "B" + position + "-" + (b.game == null ? "0" : b.game.gameId));
                list.add(item);
            }
            return Map.of("list", list);
        });

        // HotAnchorListBean {items}: one button per mobile game with free hourly accounts (its
        // account list), the PC games (end-game list) and the accounts for sale, when there are any.
        routes.post("api/v1/marketing/hot-anchor/list", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (State.Game g : state.games) {
                if (freeHourly(state, g) == 0) continue;
                if (g.categoryType == 1) {
                    items.add(anchor(g.gameName, 0, "garronia://en.garronia.com/rent/game_video_list2?gameId="
                            + g.gameId + "&gameName=" + g.gameName.replace(" ", "%20"), g.gameId));
                } else {
                    items.add(anchor(g.gameName, 1, "{\"type\":5,\"id\":\"" + g.gameId + "\",\"name\":\""
                            + g.gameName + "\"}", g.gameId));
                }
            }
            if (state.accounts.stream().anyMatch(a -> a.tradeType == 1 && isAvailable(a))) {
                items.add(anchor("Accounts for sale", 1, "{\"type\":4}", "sale"));
            }
            return Map.of("items", items);
        });

        // NewComerActivitiesBean: shown to guests (no countdown) and to users inside their new-user
        // window (seconds left); the price is the cheapest free hourly rent.
        routes.post("api/v1/marketing/activity-new-user/home/info", call -> {
            long remain = newUserRemainSeconds(call);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("activityPrice", cheapestHourly(state));
            bean.put("activityRemainTime", call.user == null ? 0 : remain);
            bean.put("activityTitle", "New users rent from {pmoney}");
            bean.put("showStatus", call.user == null || remain > 0 ? 1 : 0);
            return bean;
        });

        // ZeroEnterBean: the zero-price entrance while there are free hourly accounts, for guests
        // (remainTime 0) and users inside their new-user window (seconds left).
        routes.post("api/v1/marketing/activity-new-user/entrance/info", call -> {
            long remain = call.user == null ? 0 : newUserRemainSeconds(call);
            boolean enabled = cheapestHourly(state) > 0 && (call.user == null || remain > 0);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("activityContentType", 2);
            bean.put("enabledStatus", enabled ? 1 : 0);
            bean.put("entranceBackgroundImgUrl", "static/zero/background.png");
            bean.put("entranceImgUrl", "static/zero/entrance.png");
            bean.put("entranceText", "Rent your first account for free");
            bean.put("entranceNotLoginImgUrl", "static/zero/guest.png");
            bean.put("entranceLoginImgUrl", "static/zero/user.png");
            bean.put("remainTime", remain);
            return bean;
        });

        // ActivitiesDialogConfigBean by pageLocation. HOME_DIALOG: the coupon popup until it has been
        // reported as shown for this user or device, and while the user still lacks its coupons.
        // HOME_BOTTOM: a login banner for guests, the accounts-for-sale banner for users.
        routes.post("api/v1/marketing/popup/androidApp/config", call -> {
            String location = call.str("pageLocation");
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("pageLocation", location);
            bean.put("canShow", false);
            if ("HOME_DIALOG".equals(location)) {
                Set<String> shown = state.popupsShown.getOrDefault(viewerKey(call), Set.of());
                Set<String> received = call.user == null ? Set.of()
                        : state.couponsReceived.getOrDefault(call.user.userId, Set.of());
                for (State.Popup p : state.popups) {
                    if (!p.pageLocation.equals(location) || shown.contains(p.popupId)
                            || received.containsAll(p.couponIds)) continue;
                    bean.put("canShow", true);
                    bean.put("popupId", p.popupId);
                    bean.put("pageTitle", p.pageTitle);
                    bean.put("pageImageUrl", List.of(p.imageUrl));
                    bean.put("remainSeconds", p.delaySeconds);
                    bean.put("type", 0);
                    bean.put("popUpBusiness", 4);
                    bean.put("bizIdsParam", p.couponIds);
                    break;
                }
            } else if ("HOME_BOTTOM".equals(location)) {
                if (call.user == null) {
                    bean.put("canShow", true);
                    bean.put("pageTitle", "Log in for new-user gifts");
                    bean.put("pageImageUrl", List.of("static/bottom/login.png"));
                    bean.put("popUpBusiness", 2);
                } else if (state.accounts.stream().anyMatch(a -> a.tradeType == 1 && isAvailable(a))) {
                    bean.put("canShow", true);
                    bean.put("pageTitle", "Accounts for sale");
                    bean.put("pageImageUrl", List.of("static/bottom/sale.png"));
                    bean.put("popUpBusiness", 1);
                    bean.put("type", 0);
                    bean.put("pageJumpUrl", "{\"type\":4}");
                }
            }
            return bean;
        });

        // The app reports a popup once it has shown it; that viewer is not offered it again.
        routes.post("api/v1/marketing/popup/androidApp/report", call -> {
            String popupId = call.requireStr("popupId");
            state.popupsShown.computeIfAbsent(viewerKey(call), k -> new HashSet<>()).add(popupId);
            return null;
        });

        // CouponReceivedBean: the user receives the listed coupons (each once).
        routes.post("api/v1/marketing/coupon-user-receive/save", call -> {
            State.User user = call.requireUser();
            Set<String> received = state.couponsReceived.computeIfAbsent(user.userId, k -> new HashSet<>());
            int added = 0;
            if (call.body.has("bizIds") && call.body.get("bizIds").isJsonArray()) {
                for (var e : call.body.getAsJsonArray("bizIds")) {
                    if (received.add(e.getAsString())) added++;
                    CouponEndpoints.received(state, user.userId, e.getAsString(), System.currentTimeMillis());
                }
            }
            if (added == 0) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "Coupons already received");
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("couponUserReceiveId", received.size());
            bean.put("receiveMsg", "Received " + added + (added == 1 ? " coupon" : " coupons"));
            return bean;
        });

        // InviteDiamondBean: the inviter (inviteId = a user id) invites anyone but themselves.
        routes.post("api/v1/marketing/invite-activity/info", call -> {
            String inviteId = call.str("inviteId");
            State.User inviter = null;
            for (State.User u : state.usersByPhone.values()) {
                if (u.userId.equals(inviteId)) inviter = u;
            }
            boolean enabled = inviter != null && (call.user == null || call.user != inviter);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("enabledStatus", enabled ? 1 : 0);
            bean.put("inviteLandingPageUrl", enabled ? "h5/invite/home?inviteId=" + inviteId : "");
            bean.put("title", enabled ? inviter.nickName + " invites you" : "");
            return bean;
        });

        // RewardVideoBean: a user qualifies while inside the new-user window; every account is on
        // the activity's shelf.
        routes.post("api/v1/marketing/activity-motivation-video/qualification", call -> {
            call.requireUser();
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("qualificationStatus", newUserRemainSeconds(call) > 0 ? 1 : 0);
            bean.put("shelfType", 1);
            bean.put("accountSetIds", List.of());
            bean.put("subjectUrl", "h5/activity/reward-video");
            return bean;
        });
    }

    /** Seconds left of the caller's new-user window (the whole window for a guest). */
    private static long newUserRemainSeconds(Routes.Call call) {
        if (call.user == null) return NEW_USER_WINDOW_MS / 1000;
        return Math.max(0, call.user.createdAt + NEW_USER_WINDOW_MS - System.currentTimeMillis()) / 1000;
    }

    /** Who a popup was shown to: the user, or for a guest the device. */
    private static String viewerKey(Routes.Call call) {
        return call.user != null ? call.user.userId : "device:" + call.str("deviceCode");
    }

    private static long freeHourly(State state, State.Game g) {
        return state.accounts.stream().filter(a -> a.game == g && a.tradeType == 0 && isAvailable(a)).count();
    }

    /** The cheapest hourly rent among free accounts, 0 when there is none. */
    private static double cheapestHourly(State state) {
        return state.accounts.stream().filter(a -> a.tradeType == 0 && isAvailable(a))
                .mapToDouble(a -> a.rentMoney).min().orElse(0);
    }

    private static Map<String, Object> anchor(String name, int type, String jumpLink, String icon) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("anchorName", name);
        m.put("imgUrl", "static/anchor/" + icon + ".png");
        m.put("anchorType", type);
        m.put("jumpLink", jumpLink);
        return m;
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
        int pageSize = call.pageSize();
        List<State.Account> matches = state.accounts.stream().filter(filter).sorted(order).toList();
        List<Map<String, Object>> result = new ArrayList<>();
        for (State.Account a : Routes.slice(matches, call.pageNum(), pageSize)) {
            Map<String, Object> row = item(a);
            // An account being rented shows as renting until the rent is over.
            if (OrderEndpoints.renting(state, a)) row.put("accountSeatStatus", 1);
            result.add(row);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("pages", Routes.pages(matches.size(), pageSize));
        bean.put("result", result);
        return bean;
    }

    /** An account as the list item Result of the app. */
    static Map<String, Object> item(State.Account a) {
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
