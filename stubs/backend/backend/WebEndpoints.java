// Stand-in for the app's backend (the host in network/UrlConfig.kt): the web pages the app opens.
package backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The web pages, answered to GET on the same server (the app's web host, app.webBaseUrl, points
 * here too): the Earn tab's campaign rules, made from the rules MoneyEndpoints applies, the
 * floating banner's page, and the pay page of the web recharge ways (RechargeEndpoints.PAY_PAGE):
 * paying there marks the order paid and sends the web view to the app's pay-result link
 * ({@link #PAY_RESULT}, which the app's AppLinkActivity answers). Paths without a scheme that the
 * API hands out are made absolute on this host by {@link #absolute}.
 */
final class WebEndpoints {

    /** The country paths of the rules page (UrlConfig.getRuleUrl). */
    private static final String[] COUNTRIES = {"vi_VN", "id_ID", "th_TH"};

    /** Where the pay page returns to: the app's link for a pay result (status 1 paid), with the trade number. */
    static final String PAY_RESULT = "payapp://app/payer?status=1&orderId=";

    private WebEndpoints() {
    }

    /** url as the app gets it: a path of this host becomes a URL on it, a URL stays. */
    static String absolute(State state, String url) {
        return url == null || url.isEmpty() || url.contains(":") ? url : state.webBaseUrl + url;
    }

    /** Answers a GET with its page (404 when there is none); false for any other request. */
    static boolean serve(HttpExchange ex, State state) throws IOException {
        if (!"GET".equals(ex.getRequestMethod())) return false;
        String path = Routes.normalize(ex.getRequestURI().getPath());
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String html = null;
        String location = null;
        synchronized (state) {
            if (path.equals("h5/recharge/pay/confirm")) location = payConfirm(state, query.getOrDefault("tradeNo", ""));
            if (location == null) html = page(state, path, query);
        }
        if (location != null) {
            System.out.println("[backend] GET " + path + " -> 302");
            ex.getResponseHeaders().set("Location", location);
            ex.sendResponseHeaders(302, -1);
            ex.close();
            return true;
        }
        int status = html == null ? 404 : 200;
        if (html == null) html = page("Not found", "<p>No page at /" + escape(path) + "</p>");
        System.out.println("[backend] GET " + path + " -> " + status);
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        return true;
    }

    private static String page(State state, String path, Map<String, String> query) {
        for (String country : COUNTRIES) {
            if (path.equals(country + "/activity/wallet/rule")) return walletRules();
        }
        if (path.equals("h5/activity/zero-rent")) {
            return page("Zero-price rent for new users",
                    "<p>New users rent their first account for free during their first days.</p>");
        }
        if (path.startsWith("h5/recharge/pay")) return payPage(state, query.getOrDefault("tradeNo", ""));
        return null;
    }

    /** The order and a button that pays it, or why it cannot be paid. */
    private static String payPage(State state, String tradeNo) {
        RechargeEndpoints.RechargeOrder order = state.rechargeOrders.get(tradeNo);
        if (order == null || order.status != RechargeEndpoints.WAITING) {
            return page("Recharge", "<p>This order cannot be paid.</p>");
        }
        String channel = order.payChannel.isEmpty() ? "PayerMax" : order.payChannel;
        return page("Recharge", "<p>Order " + escape(tradeNo) + "</p><p>" + order.rechargeTotal.toPlainString()
                + " VND by " + escape(channel) + "</p><a id=\"pay\" href=\"/h5/recharge/pay/confirm?tradeNo="
                + escape(tradeNo) + "\">Pay</a>");
    }

    /** Pays the order; the app's pay-result link to redirect to, or null when it cannot be paid. */
    private static String payConfirm(State state, String tradeNo) {
        try {
            RechargeEndpoints.markPaid(state, tradeNo);
            return PAY_RESULT + tradeNo;
        } catch (Routes.ApiException e) {
            return null;
        }
    }

    /** The rules of the wallet campaign, with the amounts MoneyEndpoints pays. */
    private static String walletRules() {
        StringBuilder body = new StringBuilder("<h2>New-user login rewards</h2><ol>");
        for (BigDecimal amount : MoneyEndpoints.NEW_USER_DAYS) {
            body.append("<li>").append(amount.toPlainString()).append(" cash</li>");
        }
        body.append("</ol><p>One reward a day, on each day you sign in.</p><h2>Invite friends</h2><ul>");
        for (int i = 0; i < MoneyEndpoints.INVITE_FRIENDS.length; i++) {
            body.append("<li>").append(MoneyEndpoints.INVITE_FRIENDS[i]).append(" friends: ")
                    .append(MoneyEndpoints.INVITE_AMOUNTS[i].toPlainString()).append(" cash</li>");
        }
        body.append("</ul><h2>Coins</h2><p>Each video pays ").append(MoneyEndpoints.AD_COINS_FROM).append('-')
                .append(MoneyEndpoints.AD_COINS_TO).append(" coins; 10000 coins exchange for ")
                .append(MoneyEndpoints.GOLD_COIN_EXCHANGE.toPlainString()).append(" cash.</p>");
        return page("Wallet rules", body.toString());
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
