// Stand-in for the app's backend (the host in network/UrlConfig.kt): pay ways and recharge orders.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Recharging the balance (api.ApiService and app.recharge.RechargeApi, answered plain). The pay
 * ways (payWayList) carry their limits in payViaConfig; an order (recharge/pay) is one of:
 * <ul>
 * <li>9004, a phone card: the card is checked at once (digits, lengths, a face value of the list,
 * a known operator, a serial not used before); a good card credits its face value less the
 * operator's rate, a bad one fails the order.</li>
 * <li>9002 (a wallet or bank channel) and 9005 (PayerMax): the order waits for its payment, on the
 * pay page whose address the answer carries ({@link #PAY_PAGE}) or by a test's call; see
 * {@link #markPaid}. The amount must lie within the way's limits; no fee is taken.</li>
 * </ul>
 * payInfo answers an order's state (RechargeSuccessBean; rechargeStatus 0 waiting, 1 paid) and an
 * error for a failed one. Google Play's products are listed here too; a purchase is credited
 * (recharge/callback/googleplay) only when its token is one the store issued for that user and
 * product: in this stand-in only a test's call ({@link #completeGooglePurchase}) issues one.
 */
final class RechargeEndpoints {

    private static final Gson GSON = new Gson();

    static final int WAITING = 0;
    static final int PAID = 1;
    static final int FAILED = 2;

    /** The pay page of a waiting order: this path with its tradeNo, on the web host. */
    static final String PAY_PAGE = "h5/recharge/pay?tradeNo=";

    /** The wallet and bank channels of the way 9002. */
    static final List<String> PYOO_CHANNELS = List.of("momo_wallet", "atm_card", "vnpay", "zalo_wallet");
    static final List<String> AMOUNTS = List.of("20000", "50000", "100000", "200000", "500000");
    static final int AMOUNT_MIN = 20000;
    static final int AMOUNT_MAX = 10000000;
    /** Phone-card operators and the share of the face value each keeps. */
    static final Map<String, String> CARD_RATES = new LinkedHashMap<>();
    static final List<String> CARD_AMOUNTS = List.of("10000", "20000", "50000", "100000", "200000", "500000");
    /** Google Play products: the amount each buys. */
    static final List<Integer> GOOGLE_AMOUNTS = List.of(20000, 50000, 100000, 200000, 500000);

    static {
        CARD_RATES.put("Viettel", "20%");
        CARD_RATES.put("Vinaphone", "20%");
        CARD_RATES.put("Mobifone", "25%");
        CARD_RATES.put("Vietnam mobile", "30%");
    }

    /** A recharge order; amounts in VND. */
    static final class RechargeOrder {
        String tradeNo;
        String orderId;
        String userId;
        int payViaCode;
        String payChannel = "";
        int rechargeFrom;
        BigDecimal rechargeTotal;
        BigDecimal incomeAmount;
        int status = WAITING;
        String failure = "";
        long createTime;
        long callbackTime;
        double usableMoneyBefore;
        double usableMoneyAfter;
    }

    private RechargeEndpoints() {
    }

    static void register(Routes routes, State state) {
        // RechargeMethodBean: the ways, each with its payViaConfig as a JSON string.
        routes.post("api/v1/financecenter/recharge/payWayList", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(way(9002, "Pyoo", config(PYOO_CHANNELS, AMOUNTS, null)));
            items.add(way(9003, "Appota", config(null, null, null)));
            items.add(way(9004, "PhoneCard", config(null, CARD_AMOUNTS, CARD_RATES)));
            items.add(way(9005, "PayerMax", config(null, AMOUNTS, null)));
            return Map.of("item", items);
        });

        // Body: payViaCode, rechargeTotal, rechargeFrom and the way's own parameters. CreateRechargeBean
        // (9002, 9004) or PayerMaxOrderResultBean (9005).
        routes.post("api/v1/financecenter/recharge/pay", call -> {
            State.User user = call.requireUser();
            int payVia = call.integer("payViaCode", 0);
            RechargeOrder order = newOrder(state, user, payVia, amount(call));
            order.rechargeFrom = call.integer("rechargeFrom", 0);
            Map<String, Object> bean = new LinkedHashMap<>();
            if (payVia == 9004) {
                JsonObject card = object(call.body, "phoneCardRequestParam");
                checkCard(state, order, str(card, "scrapingType"), str(card, "scrapingPin"), str(card, "scrapingSerial"));
                bean.put("codeUrl", "");
            } else if (payVia == 9002 || payVia == 9005) {
                if (order.rechargeTotal.compareTo(BigDecimal.valueOf(AMOUNT_MIN)) < 0
                        || order.rechargeTotal.compareTo(BigDecimal.valueOf(AMOUNT_MAX)) > 0) {
                    throw new Routes.ApiException(Routes.ApiException.BAD_PARAM,
                            "the amount must be from " + AMOUNT_MIN + " to " + AMOUNT_MAX);
                }
                if (payVia == 9002) {
                    order.payChannel = str(object(call.body, "pyooRequestParam"), "payChannel");
                    if (!PYOO_CHANNELS.contains(order.payChannel)) {
                        throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "unknown pay channel");
                    }
                } else {
                    order.payChannel = call.body.has("payerMaxPaymentTypeRequestParam") ? "GOOGLEPAY" : "PAYERMAX";
                }
                order.incomeAmount = order.rechargeTotal;
                if (payVia == 9005) {
                    state.rechargeOrders.put(order.tradeNo, order);
                    return Map.of("requestUrl", WebEndpoints.absolute(state, PAY_PAGE + order.tradeNo), "tradeNo", order.tradeNo);
                }
                bean.put("codeUrl", WebEndpoints.absolute(state, PAY_PAGE + order.tradeNo));
            } else {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "pay way " + payVia + " is not open");
            }
            state.rechargeOrders.put(order.tradeNo, order);
            bean.put("orderId", order.orderId);
            bean.put("tradeNo", order.tradeNo);
            bean.put("transactionId", order.tradeNo);
            bean.put("type", payVia);
            return bean;
        });

        // Body: tradeNo. The signed-in user's order as RechargeSuccessBean; an error once it failed.
        routes.post("api/v1/financecenter/recharge/payInfo", call -> {
            RechargeOrder order = state.rechargeOrders.get(call.requireStr("tradeNo"));
            if (order == null || !order.userId.equals(call.requireUser().userId)) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no such recharge order");
            }
            if (order.status == FAILED) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, order.failure);
            return bean(order);
        });

        // The user's first-payment flags: set when exactly one of their orders has been paid.
        routes.post("api/v1/financecenter/recharge/getUserPayFlag", call -> {
            State.User user = call.requireUser();
            long paid = state.rechargeOrders.values().stream()
                    .filter(o -> o.userId.equals(user.userId) && o.status == PAID).count();
            boolean newUser = System.currentTimeMillis() - user.createdAt < 24 * 3600 * 1000L;
            return Map.of("firstPayFlag", paid == 1 ? 1 : 0, "firstRegisterAndPayFlag", paid == 1 && newUser ? 1 : 0);
        });

        // GooglePayList: the in-app products, priced in VND.
        routes.post("api/v1/financecenter/google-play/inappproducts", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (int amount : GOOGLE_AMOUNTS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", String.valueOf(amount));
                item.put("description", amount + " VND balance");
                item.put("price", (double) amount);
                item.put("priceMicros", amount + "000000");
                item.put("sku", sku(amount));
                item.put("currency", "VND");
                item.put("status", "active");
                items.add(item);
            }
            return Map.of("items", items);
        });

        // Body: productId, purchaseToken, orderId. Credits a purchase the store made for this user
        // (each token once): RechargeSuccessBean of a paid order.
        routes.post("api/v1/financecenter/recharge/callback/googleplay", call -> {
            State.User user = call.requireUser();
            String sku = call.requireStr("productId");
            String token = call.requireStr("purchaseToken");
            if (!state.googlePurchases.remove(user.userId + "/" + sku + "/" + token)) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "purchase not verified");
            }
            int amount = GOOGLE_AMOUNTS.stream().filter(a -> sku(a).equals(sku)).findFirst().orElseThrow();
            RechargeOrder order = newOrder(state, user, 9006, BigDecimal.valueOf(amount));
            order.payChannel = call.str("orderId");
            order.incomeAmount = order.rechargeTotal;
            state.rechargeOrders.put(order.tradeNo, order);
            return bean(markPaid(state, order.tradeNo));
        });
    }

    /**
     * Pays a waiting order: credits its income to the user's balance, and the user's last pay way
     * becomes the order's. The pay page and tests call this (holding the state's lock).
     */
    static RechargeOrder markPaid(State state, String tradeNo) throws Routes.ApiException {
        RechargeOrder order = state.rechargeOrders.get(tradeNo);
        if (order == null || order.status != WAITING) {
            throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no waiting recharge order " + tradeNo);
        }
        State.User user = null;
        for (State.User u : state.usersByPhone.values()) if (u.userId.equals(order.userId)) user = u;
        order.usableMoneyBefore = user.usableMoney;
        user.usableMoney = BigDecimal.valueOf(user.usableMoney).add(order.incomeAmount).doubleValue();
        user.lastPayVia = order.payViaCode;
        order.usableMoneyAfter = user.usableMoney;
        order.status = PAID;
        order.callbackTime = System.currentTimeMillis();
        return order;
    }

    /** Google Play's part of a purchase: the store charged the user for sku; returns the purchase token. */
    static String completeGooglePurchase(State state, String phone, String sku) {
        State.User user = state.usersByPhone.get(phone);
        String token = state.hex(16);
        state.googlePurchases.add(user.userId + "/" + sku + "/" + token);
        return token;
    }

    static String sku(int amount) {
        return "vnd_" + amount;
    }

    private static RechargeOrder newOrder(State state, State.User user, int payVia, BigDecimal total) {
        RechargeOrder order = new RechargeOrder();
        order.tradeNo = "R" + state.hex(8);
        order.orderId = String.valueOf(state.rechargeOrders.size() + 1);
        order.userId = user.userId;
        order.payViaCode = payVia;
        order.rechargeTotal = total;
        order.createTime = System.currentTimeMillis();
        return order;
    }

    /**
     * The card check: digits only, a 10-15 digit PIN and serial, a face value of the list and a
     * known operator; each serial pays once. A good card is paid at once, less the operator's rate.
     */
    private static void checkCard(State state, RechargeOrder order, String operator, String pin, String serial)
            throws Routes.ApiException {
        if (pin.isEmpty() || serial.isEmpty()) {
            throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "the card's PIN and serial are required");
        }
        String rate = null;
        for (Map.Entry<String, String> e : CARD_RATES.entrySet()) {
            if (e.getKey().equalsIgnoreCase(operator)) rate = e.getValue();
        }
        order.payChannel = operator;
        order.incomeAmount = BigDecimal.ZERO;
        if (rate == null) {
            order.failure = "unknown operator " + operator;
        } else if (!CARD_AMOUNTS.contains(order.rechargeTotal.stripTrailingZeros().toPlainString())) {
            order.failure = "no card of this value";
        } else if (!pin.matches("[0-9]{10,15}") || !serial.matches("[0-9]{10,15}")) {
            order.failure = "the card's PIN or serial is wrong";
        } else if (!state.usedCardSerials.add(operator.toUpperCase() + "/" + serial)) {
            order.failure = "this card has been used";
        }
        if (!order.failure.isEmpty()) {
            order.status = FAILED;
            return;
        }
        BigDecimal keep = new BigDecimal(rate.replace("%", "")).movePointLeft(2);
        order.incomeAmount = order.rechargeTotal.subtract(order.rechargeTotal.multiply(keep))
                .setScale(0, RoundingMode.DOWN);
        state.rechargeOrders.put(order.tradeNo, order);
        markPaid(state, order.tradeNo);
    }

    /** RechargeSuccessBean of an order. */
    private static Map<String, Object> bean(RechargeOrder order) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("batchId", "");
        bean.put("callbackTime", order.callbackTime);
        bean.put("countryId", 1);
        bean.put("createTime", order.createTime);
        bean.put("incomeAmount", order.incomeAmount.doubleValue());
        bean.put("ip", "");
        bean.put("payViaCode", order.payViaCode);
        bean.put("rechargeFlowId", order.orderId);
        bean.put("rechargeNet", order.incomeAmount.intValue());
        bean.put("rechargeStatus", order.status);
        bean.put("rechargeTotal", order.rechargeTotal.intValue());
        bean.put("reqEndPoint", order.payChannel);
        bean.put("tradeNo", order.tradeNo);
        bean.put("tradeSeq", order.orderId);
        bean.put("transactionId", order.tradeNo);
        bean.put("usableMoneyAfter", order.usableMoneyAfter);
        bean.put("usableMoneyBefore", order.usableMoneyBefore);
        bean.put("userId", order.userId);
        return bean;
    }

    /** A RechargeMethodItem, open (payViaSwitch 1). */
    private static Map<String, Object> way(int code, String name, String config) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("countryId", 1);
        item.put("createTime", 0L);
        item.put("name", name);
        item.put("payViaCode", code);
        item.put("payViaConfig", config);
        item.put("payViaId", String.valueOf(code));
        item.put("payViaSwitch", 1);
        item.put("sortNo", code - 9000);
        item.put("updateTime", 0L);
        item.put("select", false);
        return item;
    }

    /** payViaConfig (RechargeConfig's keys): channels, face values, operator rates and the limits. */
    private static String config(List<String> channels, List<String> amounts, Map<String, String> rates) {
        JsonObject c = new JsonObject();
        if (channels != null) c.add("PyooPaymentType", GSON.toJsonTree(channels));
        if (amounts != null) c.add("VND", GSON.toJsonTree(amounts));
        if (rates != null) {
            List<Map<String, String>> list = new ArrayList<>();
            rates.forEach((name, rate) -> list.add(Map.of("name", name, "rate", rate)));
            c.add("PhoneCardRate", GSON.toJsonTree(list));
        }
        c.addProperty("amountMin", AMOUNT_MIN);
        c.addProperty("amountMax", AMOUNT_MAX);
        return c.toString();
    }

    private static BigDecimal amount(Routes.Call call) throws Routes.ApiException {
        try {
            return new BigDecimal(call.requireStr("rechargeTotal"));
        } catch (NumberFormatException e) {
            throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "rechargeTotal is not a number");
        }
    }

    private static JsonObject object(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
