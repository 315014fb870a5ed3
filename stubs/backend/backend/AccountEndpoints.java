// Stand-in for the app's backend (the host in network/UrlConfig.kt): the accounts a user publishes, and owner authentication.
package backend;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The accounts a user publishes for rent or for sale (PublishAccountActivity2, the account lists of
 * moduleuser): the games and zones that may be published, the publish check, saving an account
 * (with pictures and a video the user uploaded to the upload host), the owner's pages and counts by
 * status, removing and changing the password; and the owner authentication that publishing needs
 * (RentalApiService.saveUserAuth / fetchUserAuth). Answered plain, but for game/publish/config
 * (see Routes.ENCRYPTED).
 *
 * <p>A published account joins the platform's catalogue ({@link State#accounts}) and is kept with
 * its owner and publishing details in {@link State#published}. Its status as the owner's lists
 * read it: -1 removed, 0 waiting for a renter, 1 rented now, 2 a complaint about its rent is open,
 * -10 for sale, 11 sold.
 */
final class AccountEndpoints {

    /** An account a user published, and what the user gave for it. */
    static final class Published {
        State.Account account;
        String ownerUserId;
        String gameZoneId;
        String memo;
        List<String> bannerImgUrls;
        List<String> videoUrls;
        boolean removed;
        long createTime;
    }

    /** An owner's authentication: who they are and how to reach them. */
    static final class OwnerAuth {
        String userName;
        String userPhone;
        String userZalo;
        String userWhatsApp;
        String userEmail;
        String countryId;
        long createTime;
    }

    /** Each game's first-level zones (the login types its accounts use), by game id. */
    private static final Map<String, List<String>> ZONES = Map.of(
            "1001", List.of("Moonton", "Facebook"),
            "1002", List.of("Garena", "Facebook"),
            "2001", List.of("PlayGame", "Facebook"));

    private static final String PUBLISH_TIP = "Accounts are listed as soon as they are published.";

    private AccountEndpoints() {
    }

    static void register(Routes routes, State state) {
        // CheckGamePublishBean: the user may publish for rent and for sale.
        routes.post("api/v1/gamecenter/game/publish/config", call -> {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("allGameNotAllowPublish", false);
            bean.put("allGameNotAllowPublishTip", null);
            bean.put("publishRentStatus", 1);
            bean.put("publishSaleStatus", 1);
            bean.put("publishTip", PUBLISH_TIP);
            return bean;
        });

        // PublishSelectGameBean {games: SelectGame}.
        routes.post("api/v1/gamecenter/game/publish/list", call -> {
            List<Map<String, Object>> games = new ArrayList<>();
            for (State.Game g : state.games) {
                Map<String, Object> game = new LinkedHashMap<>();
                game.put("gameId", g.gameId);
                game.put("gameName", g.gameName);
                game.put("logoUrl", "static/game/" + g.gameId + ".png");
                games.add(game);
            }
            return Map.of("games", games);
        });

        // GameZoneBean {list: GameZone}. Body: gameId.
        routes.post("api/v1/gamecenter/game-zone/list", call -> {
            State.Game game = game(state, call.requireStr("gameId"));
            List<Map<String, Object>> zones = new ArrayList<>();
            List<String> names = ZONES.get(game.gameId);
            for (int i = 0; i < names.size(); i++) {
                Map<String, Object> zone = new LinkedHashMap<>();
                zone.put("gameZoneId", zoneId(game, i));
                zone.put("zoneName", names.get(i));
                zones.add(zone);
            }
            return Map.of("list", zones);
        });

        // Publishes an account, or saves the changes to one of the user's own (accountSeatId). Body:
        // PublishGoodsSubmitBean. Needs the owner's authentication; pictures and video must be
        // files the user uploaded.
        routes.post("api/v1/gamecenter/account/seat/save", call -> {
            State.User user = call.requireUser();
            if (!state.ownerAuths.containsKey(user.userId)) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "authenticate as an owner first");
            }
            String accountSeatId = call.str("accountSeatId");
            Published p = accountSeatId.isEmpty() || accountSeatId.equals("0") ? null : own(state, user, accountSeatId);
            if (p != null && status(state, p) != 0 && status(state, p) != -10 && !p.removed) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "the account is in use");
            }
            State.Game game = game(state, call.requireStr("gameId"));
            String zoneId = call.requireStr("firstGameZoneId");
            String zoneName = zoneName(game, zoneId);
            int tradeType = call.integer("tradeType", 0);
            if (tradeType != 0 && tradeType != 1) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "unknown tradeType " + tradeType);
            }
            double money = number(call, "rentMoney");
            if (money <= 0) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "rentMoney must be above 0");
            List<String> pictures = uploads(state, user, call, "bannerImgUrls", null);
            if (pictures.isEmpty()) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "bannerImgUrls is required");
            List<String> videos = uploads(state, user, call, "videoUrls", "url");
            if (p == null) {
                p = new Published();
                p.account = new State.Account();
                p.account.accountSeatId = nextAccountId(state);
                p.ownerUserId = user.userId;
                p.createTime = System.currentTimeMillis();
                state.accounts.add(p.account);
                state.published.put(p.account.accountSeatId, p);
            }
            State.Account a = p.account;
            a.game = game;
            a.tradeType = tradeType;
            a.accountSeatStatus = tradeType == 0 ? 0 : -10;
            a.accountTitle = call.requireStr("accountTitle");
            a.accountRank = game.ranks.get(0);
            a.firstGameZoneName = zoneName;
            a.secondGameZoneName = "";
            a.creditPoint = 100;
            a.rentMoney = money;
            a.totalWorth = money;
            p.gameZoneId = zoneId;
            a.loginAccount = call.requireStr("account");
            a.password = call.requireStr("password");
            p.memo = call.str("accountMemo");
            p.bannerImgUrls = pictures;
            p.videoUrls = videos;
            p.removed = false;
            return null;
        });

        // AccountStatusNumber: how many of the user's accounts of the body's tradeType (absent: all) are in each status.
        routes.post("api/v1/gamecenter/account/seat/user/status/statistics", call -> {
            Map<Integer, Integer> counts = counts(state, call.requireUser(), call.integer("tradeType", -1));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("allNum", counts.values().stream().mapToInt(Integer::intValue).sum());
            bean.put("inRentNum", counts.getOrDefault(1, 0));
            bean.put("notRentNum", counts.getOrDefault(0, 0));
            bean.put("waitSaleNum", counts.getOrDefault(-10, 0));
            bean.put("finishSaleNum", counts.getOrDefault(11, 0));
            bean.put("complaintNum", counts.getOrDefault(2, 0));
            bean.put("unShelfNum", counts.getOrDefault(-1, 0));
            return bean;
        });

        // AccountListBean {total, result: Result}, newest first. Body: pageNum, pageSize, tradeType
        // (absent: all), accountSeatStatus (absent: all), keyword (in the title, game name or id), startTime and
        // endTime (the publish time; "yyyy-MM-dd HH:mm:ss" in Vietnam's time or ISO with offset).
        routes.post("api/v1/gamecenter/account/seat/user/page", call -> {
            State.User user = call.requireUser();
            String status = call.str("accountSeatStatus");
            int tradeType = call.integer("tradeType", -1);
            String keyword = call.str("keyword").toLowerCase();
            long from = time(call, "startTime", Long.MIN_VALUE);
            long to = time(call, "endTime", Long.MAX_VALUE);
            List<Published> matches = new ArrayList<>();
            for (Published p : state.published.values()) {
                if (!p.ownerUserId.equals(user.userId) || !ofTradeType(p, tradeType)) continue;
                if (!status.isEmpty() && !status.equals(String.valueOf(status(state, p)))) continue;
                State.Account a = p.account;
                String text = (a.accountTitle + " " + a.game.gameName + " " + a.accountSeatId).toLowerCase();
                if (!keyword.isEmpty() && !text.contains(keyword)) continue;
                if (p.createTime < from || p.createTime > to) continue;
                matches.add(0, p);
            }
            List<Map<String, Object>> result = new ArrayList<>();
            for (Published p : Routes.slice(matches, call.pageNum(), call.pageSize())) result.add(item(state, p));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("total", matches.size());
            bean.put("result", result);
            return bean;
        });

        // Body: accountSeatId, accountSeatStatus -1: takes one of the user's accounts off the shelf,
        // unless it is rented or being complained about.
        routes.post("api/v1/gamecenter/account/seat/simple/update", call -> {
            Published p = own(state, call.requireUser(), call.requireStr("accountSeatId"));
            if (call.integer("accountSeatStatus", 0) != -1) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "only removing is supported");
            }
            int status = status(state, p);
            if (status == 1 || status == 2 || status == 11) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "the account is in use");
            }
            p.removed = true;
            p.account.accountSeatStatus = -1;
            return null;
        });

        // Body: accountSeatId, password (6 characters or more): the login password renters get.
        routes.post("api/v1/gamecenter/account/seat/password/update", call -> {
            Published p = own(state, call.requireUser(), call.requireStr("accountSeatId"));
            String password = call.requireStr("password");
            if (password.length() < 6) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "password is too short");
            if (status(state, p) == 1) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "the account is rented now");
            p.account.password = password;
            return null;
        });

        // PublishGoodsEditBean of one of the user's accounts. Body: accountSeatId.
        routes.post("api/v1/gamecenter/account/seat/detail", call -> {
            Published p = own(state, call.requireUser(), call.requireStr("accountSeatId"));
            State.Account a = p.account;
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("accountSeatId", a.accountSeatId);
            bean.put("gameId", a.game.gameId);
            bean.put("gameName", a.game.gameName);
            bean.put("firstGameZoneId", p.gameZoneId);
            bean.put("firstGameZoneName", a.firstGameZoneName);
            bean.put("account", p.account.loginAccount);
            bean.put("password", p.account.password);
            bean.put("accountTitle", a.accountTitle);
            bean.put("accountMemo", p.memo);
            bean.put("rentMoney", a.rentMoney);
            bean.put("tradeType", a.tradeType);
            bean.put("accountSeatStatus", status(state, p));
            bean.put("bannerImgUrls", p.bannerImgUrls);
            List<Map<String, Object>> videos = new ArrayList<>();
            for (String url : p.videoUrls) videos.add(Map.of("url", url));
            bean.put("videoUrls", videos);
            return bean;
        });

        // Saves the signed-in user's owner authentication. Body: userName, userPhone (10 digits
        // from 0), userZalo (6-12 characters) or userWhatsApp (Indonesia, Thailand), userEmail,
        // countryId.
        routes.post("api/v1/usercenter/insertOrUpdateUserAuth", call -> {
            State.User user = call.requireUser();
            String name = call.requireStr("userName");
            if (name.contains("  ")) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "userName is not valid");
            String phone = call.requireStr("userPhone");
            if (!phone.matches("0[0-9]{9}")) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "userPhone is not valid");
            String zalo = call.str("userZalo");
            String whatsApp = call.str("userWhatsApp");
            if (zalo.isEmpty() ? whatsApp.isEmpty() : zalo.length() < 6 || zalo.length() > 12) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "userZalo is not valid");
            }
            OwnerAuth auth = new OwnerAuth();
            auth.userName = name;
            auth.userPhone = phone;
            auth.userZalo = zalo;
            auth.userWhatsApp = whatsApp;
            auth.userEmail = call.str("userEmail");
            auth.countryId = call.str("countryId");
            auth.createTime = System.currentTimeMillis();
            state.ownerAuths.put(user.userId, auth);
            return null;
        });

        // AuthenticationBean of the signed-in user's owner authentication, null when there is none.
        routes.post("api/v1/usercenter/getUserAuthByUserId", call -> {
            State.User user = call.requireUser();
            OwnerAuth auth = state.ownerAuths.get(user.userId);
            if (auth == null) return null;
            Map<String, Object> bean = new LinkedHashMap<>();
            IncomeEndpoints.putBank(state, user.userId, bean);
            bean.put("id", user.userId);
            bean.put("userIdParam", Integer.parseInt(user.userId));
            bean.put("userName", auth.userName);
            bean.put("userPhone", auth.userPhone);
            bean.put("userZalo", auth.userZalo);
            bean.put("userWhatsApp", auth.userWhatsApp);
            bean.put("userEmail", auth.userEmail);
            bean.put("status", 1);
            bean.put("createTime", String.valueOf(auth.createTime));
            return bean;
        });
    }

    /**
     * An account of the user with this phone, published as the app's publish page would (the
     * owner's authentication is saved first when there is none), in the game's first zone and
     * without pictures; for tests that start from published accounts. Returns its accountSeatId.
     */
    static String publish(State state, String phone, int tradeType, String title, double money) {
        State.User user = state.usersByPhone.get(phone);
        if (user == null) throw new IllegalArgumentException("no user with phone " + phone);
        state.ownerAuths.computeIfAbsent(user.userId, id -> new OwnerAuth());
        State.Game game = state.games.get(0);
        Published p = new Published();
        p.account = new State.Account();
        p.account.accountSeatId = nextAccountId(state);
        p.account.game = game;
        p.account.tradeType = tradeType;
        p.account.accountSeatStatus = tradeType == 0 ? 0 : -10;
        p.account.accountTitle = title;
        p.account.accountRank = game.ranks.get(0);
        p.account.firstGameZoneName = ZONES.get(game.gameId).get(0);
        p.account.secondGameZoneName = "";
        p.account.rentMoney = money;
        p.ownerUserId = user.userId;
        p.gameZoneId = zoneId(game, 0);
        p.account.loginAccount = "owner-" + phone;
        p.account.password = "secret1";
        p.memo = "";
        p.bannerImgUrls = List.of();
        p.videoUrls = List.of();
        p.createTime = System.currentTimeMillis();
        state.accounts.add(p.account);
        state.published.put(p.account.accountSeatId, p);
        return p.account.accountSeatId;
    }

    /** The user's published accounts as a test reads them, oldest first. */
    static List<Map<String, Object>> published(State state, String phone) {
        State.User user = state.usersByPhone.get(phone);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Published p : state.published.values()) {
            if (user == null || !p.ownerUserId.equals(user.userId)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("accountSeatId", p.account.accountSeatId);
            m.put("gameId", p.account.game.gameId);
            m.put("zone", p.account.firstGameZoneName);
            m.put("tradeType", p.account.tradeType);
            m.put("status", status(state, p));
            m.put("title", p.account.accountTitle);
            m.put("memo", p.memo);
            m.put("account", p.account.loginAccount);
            m.put("password", p.account.password);
            m.put("rentMoney", p.account.rentMoney);
            m.put("pictures", List.copyOf(p.bannerImgUrls));
            m.put("videos", List.copyOf(p.videoUrls));
            all.add(m);
        }
        return all;
    }

    /** The owner authentication of the user with this phone as a test reads it, or null. */
    static Map<String, Object> ownerAuth(State state, String phone) {
        State.User user = state.usersByPhone.get(phone);
        OwnerAuth auth = user == null ? null : state.ownerAuths.get(user.userId);
        if (auth == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userName", auth.userName);
        m.put("userPhone", auth.userPhone);
        m.put("userZalo", auth.userZalo);
        m.put("userEmail", auth.userEmail);
        return m;
    }

    /** The status of a published account as its owner sees it (see the class comment). */
    static int status(State state, Published p) {
        if (p.removed) return -1;
        for (OrderEndpoints.RentOrder r : state.rentOrders) {
            if (r.account != p.account) continue;
            if (r.status() == 0) return 1;
            if (r.status() == 1) return 2;
        }
        for (OrderEndpoints.SaleOrder s : state.saleOrders) {
            if (s.account == p.account && s.orderSaleStatus == 6) return 11;
        }
        return p.account.tradeType == 0 ? 0 : -10;
    }

    /** How many of the user's accounts of tradeType (-1: all) are in each status. */
    static Map<Integer, Integer> counts(State state, State.User user, int tradeType) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Published p : state.published.values()) {
            if (p.ownerUserId.equals(user.userId) && ofTradeType(p, tradeType)) counts.merge(status(state, p), 1, Integer::sum);
        }
        return counts;
    }

    private static boolean ofTradeType(Published p, int tradeType) {
        return tradeType < 0 || p.account.tradeType == tradeType;
    }

    /** Result, as the owner's lists show an account. */
    private static Map<String, Object> item(State state, Published p) {
        State.Account a = p.account;
        int rents = 0;
        for (OrderEndpoints.RentOrder r : state.rentOrders) if (r.account == a) rents++;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("accountSeatId", a.accountSeatId);
        item.put("accountSeatStatus", status(state, p));
        item.put("accountSeatType", 10);
        item.put("accountTitle", a.accountTitle);
        item.put("accountHandleLogMemo", null);
        item.put("gameName", a.game.gameName);
        item.put("logoUrl", "static/game/" + a.game.gameId + ".png");
        item.put("firstGameZoneName", a.firstGameZoneName);
        item.put("rentNum", rents);
        item.put("rentMoney", a.rentMoney);
        return item;
    }

    private static Published own(State state, State.User user, String accountSeatId) throws Routes.ApiException {
        Published p = state.published.get(accountSeatId);
        if (p == null || !p.ownerUserId.equals(user.userId)) {
            throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no account " + accountSeatId);
        }
        return p;
    }

    private static State.Game game(State state, String gameId) throws Routes.ApiException {
        State.Game game = state.game(gameId);
        if (game == null || !ZONES.containsKey(gameId)) {
            throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no game " + gameId);
        }
        return game;
    }

    private static String zoneId(State.Game game, int index) {
        return game.gameId + (index + 1);
    }

    private static String zoneName(State.Game game, String zoneId) throws Routes.ApiException {
        List<String> names = ZONES.get(game.gameId);
        for (int i = 0; i < names.size(); i++) if (zoneId(game, i).equals(zoneId)) return names.get(i);
        throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no zone " + zoneId + " in game " + game.gameId);
    }

    private static String nextAccountId(State state) {
        long max = 0;
        for (State.Account a : state.accounts) max = Math.max(max, Long.parseLong(a.accountSeatId));
        return String.valueOf(max + 1);
    }

    private static double number(Routes.Call call, String name) throws Routes.ApiException {
        try {
            return Double.parseDouble(call.requireStr(name));
        } catch (NumberFormatException e) {
            throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, name + " is not a number");
        }
    }

    /**
     * The urls of the array field [name] (its elements' field [key] when they are objects), each a
     * file the user uploaded.
     */
    private static List<String> uploads(State state, State.User user, Routes.Call call, String name, String key)
            throws Routes.ApiException {
        List<String> urls = new ArrayList<>();
        if (call.body.has(name) && call.body.get(name).isJsonArray()) {
            for (var e : call.body.getAsJsonArray(name)) {
                String url = key == null ? e.getAsString() : e.getAsJsonObject().get(key).getAsString();
                if (ComplaintEndpoints.uploadOf(state, url, user) == null) {
                    throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no uploaded file at " + url);
                }
                urls.add(url);
            }
        }
        return urls;
    }

    /** Epoch millis of the body's time field, or fallback when absent. */
    private static long time(Routes.Call call, String name, long fallback) throws Routes.ApiException {
        String v = call.str(name);
        if (v.isEmpty()) return fallback;
        try {
            return OffsetDateTime.parse(v).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            try {
                return LocalDateTime.parse(v, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                        .toInstant(ZoneOffset.ofHours(7)).toEpochMilli();
            } catch (DateTimeParseException e2) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, name + " is not a time");
            }
        }
    }
}
