// Stand-in for the app's backend (the host in network/UrlConfig.kt): treasure (lottery) activities.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Treasure activities: a prize (an account for sale, or a virtual gift with a redemption code) is
 * split into num lottery codes sold at price each. When the last code is sold one of the sold codes
 * is drawn; the order holding it has won (userLotteryStatus 2), every other order of the treasure
 * has not (1), and orders of a treasure still selling wait for the draw (0). Endpoints of
 * api.ApiService (list, marquee, rule, records, codes, prizes, virtual codes) and OrderApi (detail,
 * buy); all answered plain. The treasure page's banner (position 5011) is one of State.banners,
 * which HomeEndpoints serves.
 *
 * At start a few treasures are seeded with codes bought by three players, who can sign in with
 * their phones: 0987000001 bought every code of the first account and of the gift card, so won
 * both, and holds codes of a treasure still selling; 0987000002 and 0987000003 hold the codes of a
 * third, drawn treasure and the rest of the selling one.
 */
final class TreasureEndpoints {

    static final class Treasure {
        final String treasureId;
        /** The account won, or null for a virtual prize. */
        final State.Account account;
        final String prizeName;
        final double price;
        final int num;
        final List<Code> codes = new ArrayList<>();
        final long createdAt;
        Code winningCode;
        long lotteryTime;
        /** For a virtual prize: the redemption code its winner receives at the draw. */
        String virtualCode;

        Treasure(String treasureId, State.Account account, String prizeName, double price, int num, long createdAt) {
            this.treasureId = treasureId;
            this.account = account;
            this.prizeName = prizeName;
            this.price = price;
            this.num = num;
            this.createdAt = createdAt;
        }

        int saleNum() {
            return codes.size();
        }

        /** 0 selling, 1 drawn. */
        int status() {
            return winningCode == null ? 0 : 1;
        }

        String title() {
            return account != null ? account.game.gameName + " | " + account.accountTitle : prizeName;
        }
    }

    static final class Order {
        final String treasureOrderId;
        final Treasure treasure;
        final State.User user;
        final long createTime;
        final List<Code> codes = new ArrayList<>();

        Order(String treasureOrderId, Treasure treasure, State.User user, long createTime) {
            this.treasureOrderId = treasureOrderId;
            this.treasure = treasure;
            this.user = user;
            this.createTime = createTime;
        }

        double totalPrice() {
            return treasure.price * codes.size();
        }

        /** 0 waiting for the draw, 1 not won, 2 won. */
        int lotteryStatus() {
            if (treasure.winningCode == null) return 0;
            return treasure.winningCode.order == this ? 2 : 1;
        }
    }

    static final class Code {
        final int lotteryId;
        final String lotteryCode;
        final Order order;

        Code(int lotteryId, String lotteryCode, Order order) {
            this.lotteryId = lotteryId;
            this.lotteryCode = lotteryCode;
            this.order = order;
        }
    }

    static final int BANNER_POSITION_TREASURE = 5011;
    static final int MARQUEE_CATEGORY_LOTTERY = 2;

    private final State state;
    private final List<Treasure> treasures = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    /** Draws are made from a fixed seed, so every run draws the same codes. */
    private final Random drawRandom = new Random(20240601L);
    private int nextTreasureId = 3001;
    private int nextOrderId = 800001;
    private int nextLotteryId = 1;

    private TreasureEndpoints(State state) {
        this.state = state;
    }

    static void register(Routes routes, State state) {
        TreasureEndpoints t = new TreasureEndpoints(state);
        t.seed();

        // TreasureInfoBean pages {pageNum, pageSize, pages, result: ResultInfo, total}. Filters:
        // gameId, categoryType (of the prize's game). Treasures still selling come first, fullest
        // first; drawn ones follow, newest draw first.
        routes.post("api/v1/marketing/treasure/rent/page", call -> {
            String gameId = call.str("gameId");
            int categoryType = call.integer("categoryType", -1);
            List<Treasure> matches = t.treasures.stream()
                    .filter(x -> gameId.isEmpty() || (x.account != null && x.account.game.gameId.equals(gameId)))
                    .filter(x -> categoryType == -1 || (x.account != null && x.account.game.categoryType == categoryType))
                    .sorted(Comparator.comparing(Treasure::status)
                            .thenComparing((Treasure x) -> x.status() == 0 ? -progressRate(x) : -x.lotteryTime)
                            .thenComparing(x -> x.treasureId))
                    .toList();
            return Routes.page(call, matches, x -> t.resultInfo(x, call.user));
        });

        // TreasureDetailBean of the body's treasureId.
        routes.post("api/v1/marketing/treasure/rent/detail", call -> {
            Treasure x = t.treasure(call.requireStr("treasureId"));
            Map<String, Object> detail = t.resultInfo(x, call.user);
            detail.put("accountLabel", x.account != null ? x.account.accountRank : "");
            detail.put("accountMemo", x.account != null
                    ? x.account.firstGameZoneName + " " + x.account.secondGameZoneName : x.prizeName);
            detail.put("gameAttributeList", new ArrayList<>());
            return detail;
        });

        // Body: treasureId, num (codes to buy), optional totalPrice (must equal num x price).
        // Pays from the user's balance and hands out the next codes; selling the last code draws.
        routes.post("api/v1/tradecenter/treasure-order/buy", call -> {
            State.User user = call.requireUser();
            Treasure x = t.treasure(call.requireStr("treasureId"));
            int num = call.integer("num", 0);
            if (x.status() != 0) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "the treasure has been drawn");
            int left = x.num - x.saleNum();
            if (num < 1 || num > left) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "num must be between 1 and " + left);
            }
            double total = x.price * num;
            String sent = call.str("totalPrice");
            if (!sent.isEmpty() && !sent.matches("[0-9]+(\\.[0-9]+)?")) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "totalPrice is not a number");
            }
            if (!sent.isEmpty() && Math.abs(Double.parseDouble(sent) - total) > 0.001) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "totalPrice does not match the price");
            }
            if (user.usableMoney < total) {
                throw new Routes.ApiException(Routes.ApiException.LACK_BALANCE, "balance is not enough");
            }
            user.usableMoney -= total;
            Order order = t.buy(x, user, num, System.currentTimeMillis());
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("treasureOrderId", order.treasureOrderId);
            vo.put("treasureId", x.treasureId);
            vo.put("num", order.codes.size());
            vo.put("totalPrice", order.totalPrice());
            List<String> codes = new ArrayList<>();
            for (Code c : order.codes) codes.add(c.lotteryCode);
            vo.put("lotteryCodes", codes);
            return vo;
        });

        // The user's orders, newest first, as PageVO {pages, total, result: TreasureOrderInfoBean};
        // userLotteryStatus (0/1/2) filters, absent means all.
        routes.post("api/v1/tradecenter/treasure-order/user/page", call -> {
            State.User user = call.requireUser();
            int status = call.integer("userLotteryStatus", -1);
            List<Order> mine = t.orders.stream()
                    .filter(o -> o.user == user && (status == -1 || o.lotteryStatus() == status))
                    .sorted(Comparator.comparing((Order o) -> -o.createTime).thenComparing(o -> o.treasureOrderId))
                    .toList();
            int pageNum = call.pageNum();
            int pageSize = call.pageSize();
            List<Map<String, Object>> result = new ArrayList<>();
            for (Order o : Routes.slice(mine, pageNum, pageSize)) result.add(orderInfo(o));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pages", Routes.pages(mine.size(), pageSize));
            page.put("total", mine.size());
            page.put("result", result);
            return page;
        });

        // TreasureLotteryCodesBean {items: CodeItem} of one of the user's orders (treasureOrderId).
        routes.post("api/v1/tradecenter/treasure-order/lottery-code/list", call -> {
            State.User user = call.requireUser();
            String orderId = call.requireStr("treasureOrderId");
            Order order = t.orders.stream().filter(o -> o.treasureOrderId.equals(orderId) && o.user == user)
                    .findFirst().orElseThrow(() -> new Routes.ApiException(Routes.ApiException.BAD_PARAM,
                            "no such order of this user"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Code c : order.codes) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("createTime", time(order.createTime));
                item.put("lotteryCode", c.lotteryCode);
                item.put("lotteryId", c.lotteryId);
                item.put("treasureId", Integer.parseInt(order.treasure.treasureId));
                item.put("treasureOrderId", Integer.parseInt(order.treasureOrderId));
                int codeStatus = order.treasure.winningCode == null ? 0 : order.treasure.winningCode == c ? 2 : 1;
                item.put("userLotteryStatus", codeStatus);
                items.add(item);
            }
            return Map.of("items", items);
        });

        // The prize of the body's treasureId: {items: [the account or the gift]}.
        routes.post("api/v1/marketing/treasure/prize/list", call -> {
            Treasure x = t.treasure(call.requireStr("treasureId"));
            Map<String, Object> prize = new LinkedHashMap<>();
            prize.put("treasureId", x.treasureId);
            prize.put("prizeName", x.title());
            prize.put("virtualPrize", x.account == null);
            if (x.account != null) {
                prize.put("accountSeatId", x.account.accountSeatId);
                prize.put("gameName", x.account.game.gameName);
                prize.put("accountMoney", x.account.totalWorth);
            }
            return Map.of("items", List.of(prize));
        });

        // The redemption codes of the virtual prizes the user has won: {items}.
        Routes.Handler virtualCodes = call -> {
            State.User user = call.requireUser();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Treasure x : t.treasures) {
                if (x.account != null || x.winningCode == null || x.winningCode.order.user != user) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("treasureId", x.treasureId);
                item.put("prizeName", x.prizeName);
                item.put("virtualCode", x.virtualCode);
                item.put("lotteryTime", time(x.lotteryTime));
                items.add(item);
            }
            return Map.of("items", items);
        };
        routes.post("api/v1/tradecenter/treasure-order/virtual-code/list", virtualCodes);

        // TreasureMarqueeBean {items: ResultInfo}: the drawn treasures, newest draw first, for
        // categoryType 2 (lottery winners); other categories have no marquee.
        routes.post("api/v1/marketing/treasure/lottery/marquee", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            if (call.integer("categoryType", MARQUEE_CATEGORY_LOTTERY) == MARQUEE_CATEGORY_LOTTERY) {
                t.treasures.stream().filter(x -> x.winningCode != null)
                        .sorted(Comparator.comparing((Treasure x) -> -x.lotteryTime))
                        .forEach(x -> items.add(t.resultInfo(x, null)));
            }
            return Map.of("items", items);
        });

        // The rules, with the figures of the treasures now selling.
        routes.post("api/v1/marketing/treasure/rule", call -> {
            long selling = t.treasures.stream().filter(x -> x.status() == 0).count();
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("title", "Treasure rules");
            rule.put("content", "Each treasure is split into lottery codes sold at a fixed price; you may buy"
                    + " several codes at once. When the last code of a treasure is sold, one of its codes is"
                    + " drawn at random and its holder wins the prize. " + selling + " treasures are selling now.");
            return rule;
        });
    }

    /** Three players, five treasures and their orders; treasures sold out at start are drawn. */
    private void seed() {
        long now = System.currentTimeMillis();
        long hour = 60L * 60 * 1000;
        State.User p1 = player("0987000001", 200_000);
        State.User p2 = player("0987000002", 200_000);
        State.User p3 = player("0987000003", 200_000);
        List<State.Account> forSale = state.accounts.stream().filter(a -> a.tradeType == 1).toList();

        Treasure t1 = treasure(forSale.get(0), null, 5, now - 30 * hour);
        buy(t1, p1, 5, now - 29 * hour);

        Treasure t2 = treasure(forSale.get(1), null, 20, now - 20 * hour);
        buy(t2, p2, 4, now - 19 * hour);
        buy(t2, p1, 3, now - 5 * hour);

        Treasure t3 = treasure(forSale.get(2), null, 4, now - 12 * hour);
        buy(t3, p2, 2, now - 11 * hour);
        buy(t3, p3, 2, now - 10 * hour);

        Treasure gift = treasure(null, "Game gift card", 3, now - 8 * hour);
        gift.virtualCode = "GC-" + state.hex(4).toUpperCase(Locale.ROOT);
        buy(gift, p1, 3, now - 7 * hour);

        treasure(forSale.get(3), null, 10, now - 2 * hour);

        // The treasure page's banner, served with the home banners (api/v1/marketing/banner/list).
        state.banners.add(new State.Banner(BANNER_POSITION_TREASURE, "Win a top account for a few codes",
                "static/banner/treasure.png", "sampleapp://en.sampleapp.example/home/treasure_record", null));
    }

    private State.User player(String phone, double money) {
        State.User user = state.createUser(phone, System.currentTimeMillis());
        user.usableMoney = money;
        return user;
    }

    /** A new treasure; an account's price is split over its codes, a gift's codes cost 20. */
    private Treasure treasure(State.Account account, String prizeName, int num, long createdAt) {
        double price = account != null ? Math.max(1.0, Math.round(account.rentMoney / num)) : 20.0;
        Treasure x = new Treasure(String.valueOf(nextTreasureId++), account, prizeName, price, num, createdAt);
        treasures.add(x);
        return x;
    }

    /** Hands out num codes of x to user; draws x when its last code is sold. */
    private Order buy(Treasure x, State.User user, int num, long time) {
        Order order = new Order(String.valueOf(nextOrderId++), x, user, time);
        for (int i = 0; i < num; i++) {
            String code = String.valueOf(10_000_001 + x.codes.size());
            Code c = new Code(nextLotteryId++, code, order);
            order.codes.add(c);
            x.codes.add(c);
        }
        orders.add(order);
        if (x.saleNum() == x.num) {
            x.winningCode = x.codes.get(drawRandom.nextInt(x.codes.size()));
            x.lotteryTime = time + 60_000;
        }
        return order;
    }

    private Treasure treasure(String treasureId) throws Routes.ApiException {
        for (Treasure x : treasures) if (x.treasureId.equals(treasureId)) return x;
        throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no such treasure " + treasureId);
    }

    private static int progressRate(Treasure x) {
        return x.saleNum() * 100 / x.num;
    }

    /** A treasure as ResultInfo; userLotteryStatus is the given user's best status in it (0 if none). */
    private Map<String, Object> resultInfo(Treasure x, State.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountMoney", x.account != null ? x.account.totalWorth : 0.0);
        m.put("accountSeatId", x.account != null ? x.account.accountSeatId : "");
        m.put("accountTitle", x.title());
        m.put("bannerImgUrls", new ArrayList<>());
        m.put("coverImgUrls", new ArrayList<>());
        m.put("lotteryCode", x.winningCode != null ? x.winningCode.lotteryCode : null);
        m.put("lotteryTime", x.winningCode != null ? time(x.lotteryTime) : null);
        m.put("lotteryUserName", x.winningCode != null ? x.winningCode.order.user.nickName : null);
        m.put("num", x.num);
        m.put("saleNum", x.saleNum());
        m.put("price", x.price);
        m.put("progressRate", progressRate(x));
        m.put("treasureId", x.treasureId);
        m.put("treasureStatus", x.status());
        int mine = 0;
        for (Order o : orders) if (user != null && o.user == user && o.treasure == x) mine = Math.max(mine, o.lotteryStatus());
        m.put("userLotteryStatus", mine);
        m.put("videoUrls", new ArrayList<>());
        return m;
    }

    private static Map<String, Object> orderInfo(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("treasureOrderId", o.treasureOrderId);
        m.put("treasureId", o.treasure.treasureId);
        m.put("accountTitle", o.treasure.title());
        m.put("num", o.codes.size());
        m.put("totalPrice", o.totalPrice());
        m.put("createTime", time(o.createTime));
        m.put("treasureStatus", o.treasure.status());
        m.put("userLotteryStatus", o.lotteryStatus());
        m.put("lotteryCode", o.treasure.winningCode != null ? o.treasure.winningCode.lotteryCode : null);
        return m;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }
}
