// Stand-in for the app's backend (the host in network/UrlConfig.kt): endpoint table and dispatcher.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Maps a request path to its handler. Paths are kept without the leading "/", since Retrofit
 * resolves "api/v1/x" and "/api/v1/x" to the same URL against a base URL at the host root.
 */
final class Routes {

    /** Answers one request: returns the envelope's data (any Gson-serializable value, or null). */
    interface Handler {
        Object handle(Call call) throws ApiException;
    }

    /** A request as handlers see it: the JSON body and the user its token belongs to (or null). */
    static final class Call {
        final String path;
        final JsonObject body;
        final State.User user;

        Call(String path, JsonObject body, State.User user) {
            this.path = path;
            this.body = body;
            this.user = user;
        }

        State.User requireUser() throws ApiException {
            if (user == null) throw new ApiException(ApiException.NOT_LOGGED_IN, "not logged in");
            return user;
        }

        /** The string value of a body field, "" when absent or null. */
        String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }

        String requireStr(String name) throws ApiException {
            String v = str(name);
            if (v.isEmpty()) throw new ApiException(ApiException.BAD_PARAM, name + " is required");
            return v;
        }

        /** Numeric body field; the app sends numbers both as JSON numbers and as strings. */
        int integer(String name, int fallback) throws ApiException {
            String v = str(name);
            if (v.isEmpty()) return fallback;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiException(ApiException.BAD_PARAM, name + " is not a number");
            }
        }

        /** The page asked for, from 1. */
        int pageNum() throws ApiException {
            return Math.max(1, integer("pageNum", 1));
        }

        /** The page size asked for, 1..50, 10 unless given. */
        int pageSize() throws ApiException {
            return Math.min(50, Math.max(1, integer("pageSize", 10)));
        }
    }

    /** Page pageNum (from 1) of all, pageSize items a page. */
    static <T> List<T> slice(List<T> all, int pageNum, int pageSize) {
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    /** The page the call asks for of all, each item mapped by item: {pageNum, pageSize, pages, result, total}. */
    static <T> Map<String, Object> page(Call call, List<T> all, Function<T, Map<String, Object>> item) throws ApiException {
        int pageNum = call.pageNum();
        int pageSize = call.pageSize();
        List<Map<String, Object>> result = new ArrayList<>();
        for (T x : slice(all, pageNum, pageSize)) result.add(item.apply(x));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("pages", pages(all.size(), pageSize));
        page.put("result", result);
        page.put("total", String.valueOf(all.size()));
        return page;
    }

    /** How many pages of pageSize items size items fill. */
    static int pages(int size, int pageSize) {
        return (size + pageSize - 1) / pageSize;
    }

    /** An error answer: the envelope gets this errcode and message and no data. */
    static final class ApiException extends Exception {
        static final int BAD_PARAM = 1001;
        /** The app posts "token_expired_event" on 1002 (and on 1000/1004 for token-check clients). */
        static final int NOT_LOGGED_IN = 1002;
        static final int BAD_SIGNATURE = 1003;
        static final int BAD_VCODE = 1005;
        /** The balance is short of the order's amount (the app then offers a recharge). */
        static final int LACK_BALANCE = 130014;
        static final int UNKNOWN_ENDPOINT = 404;
        static final int BAD_METHOD = 405;
        static final int INTERNAL = 500;

        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Paths whose whole answer the app decrypts (hex, RC4, URL-decoding): those it calls through a
     * Retrofit made by ApiClientConfig.createRetrofitBuilderWithErrorHandler(). Of the interfaces
     * only GameApi reaches that builder (getApi()/getInstance()/api()/holder all return its
     * primaryService); LoginApi's and app.network.ApiService's error-handler services are private
     * and never read, so their paths stay plain. Some GameApi paths are also declared in plain
     * interfaces. game/publish/config and account-collect/page are answered encrypted, because the
     * app calls them through GameApi (TradeAccountVM, PersonFavouriteVM); the callers of
     * RentalApiService.fetchGamePublishConfig then get an unparsable answer. account-rate/stat is
     * encrypted (the rent detail calls it through GameApi). gamePackage is plain, as the password
     * tutorials read it through OrderApi; order-account-check/detail,
     * ip/check, coupon-user-receive/save and order-sale/save have no caller in either interface and
     * are left plain; account/seat/rent/detail is plain, as the app reads it through OrderApi (the rent detail,
     * the video feed); coupon-user-receive/auto-save is encrypted (the video feed calls it through
     * GameApi).
     */
    static final Set<String> ENCRYPTED = Set.of(
            "api/v1/gamecenter/game/publish/config",
            "api/v1/gamecenter/game-extend/getByGameId",
            "api/v1/gamecenter/game-hot-keyword/list",
            "api/v1/gamecenter/game-client-position/games",
            "api/v1/marketing/activity-new-user/discount/landing-page/info",
            "api/v1/marketing/kol-shop/info",
            "api/v1/gamecenter/account/seat/rent/list",
            "api/v1/marketing/activity-new-user/zero/landing-page/info",
            "api/v1/system/popStat/save",
            "api/v1/marketing/activity-motivation-video/getCouponInfo",
            "api/v1/marketing/popup/androidApp/config",
            "api/v1/marketing/popup/androidApp/report",
            "api/v1/marketing/coupon-user-receive/float-ball",
            "api/v1/marketing/coupon-user-receive/auto-save",
            "api/v1/marketing/activity-video-free-trial-user-daily/addGainNum",
            "api/v1/marketing/coupon/position/list",
            "api/v1/gamecenter/account/seat/rent/page",
            "api/v1/gamecenter/account/seat/rent/common/page",
            "api/v1/gamecenter/account-collect/save",
            "api/v1/gamecenter/account-collect/page",
            "api/v1/gamecenter/account-collect/delete",
            "api/v1/gamecenter/account-seat-search-log/top-list",
            "api/v1/marketing/activityForWallet/lookInfo",
            "api/v1/gamecenter/account/seat/user/view/page",
            "api/v1/gamecenter/game-account-topic/account-seat/rent/page",
            "api/v1/gamecenter/game-account-topic/account/rent/detail",
            "api/v1/gamecenter/game-account-topic/attribute-data/rent/detail",
            "api/v1/gamecenter/game-account-topic/info",
            "api/v1/gamecenter/account-rate/page",
            "api/v1/gamecenter/account-rate/stat",
            "api/v1/gamecenter/account-rate/user/request/other/report",
            "api/v1/gamecenter/account-rate/content/request/other/report",
            "api/v1/gamecenter/account/seat/content/request/report",
            "api/v1/gamecenter/account-rate/content/request/other/block",
            "api/v1/gamecenter/account-rate/content/request/self/delete");

    private final Map<String, Handler> handlers = new HashMap<>();

    void post(String path, Handler handler) {
        handlers.put(normalize(path), handler);
    }

    Handler find(String path) {
        return handlers.get(normalize(path));
    }

    static boolean encrypted(String path) {
        return ENCRYPTED.contains(normalize(path));
    }

    static String normalize(String path) {
        String p = path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        return p;
    }
}
