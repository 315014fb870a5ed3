// Stand-in for the app's backend (the host in network/UrlConfig.kt): logging a rented account in by QR code, and the cloud game.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * How a renter gets into the game of an order in progress:
 * <ul>
 * <li>OrderApi.getGamePackage: the package of the game (body gameId) that the app launches once
 * the account and password are copied.</li>
 * <li>ObmeTraApi.scanAccount: the login QR code the game showed, scanned off the screen; the backend
 * confirms that login with the order's account. Body: orderId, gameId, qrCode. A code logs in once.</li>
 * <li>CloudGameApi: the login info of the order's cloud game (mobile games only, login type 32: a
 * session of the cloud service with its keys, round and token), then the errors and the reserved id
 * the client reports for that order.</li>
 * <li>OrderApi.convertObbToCloud: the sandbox found the game's obb file changed during the order
 * (body orderId, changeReason, changeType); a mobile game moves on to the cloud game (handleResult
 * 1, login type 32), any other is left to the automatic complaint (handleResult 0).</li>
 * </ul>
 * Answered plain.
 */
final class GameLoginEndpoints {

    /** CloudGameLoginInfoVo.loginType of a game played on the cloud service. */
    static final int LOGIN_TYPE_CLOUD = 32;
    /** The app's country ids (ScanUsageGuideActivity's "3"): this app is Vietnam's. */
    static final int COUNTRY_VIETNAM = 3;

    /** A QR code login confirmed for an order's account. */
    static final class ScanLogin {
        String orderId;
        String accountSeatId;
        String userId;
        String qrCode;
        long time;
    }

    /** What the cloud game client reported for an order: errors and warnings, and the reserved id. */
    static final class CloudReport {
        String orderId;
        String kind;
        final Map<String, Object> fields = new LinkedHashMap<>();
    }

    private GameLoginEndpoints() {
    }

    static void register(Routes routes, State state) {
        routes.post("api/v1/tradecenter/order/obbToCloud", call -> {
            OrderEndpoints.RentOrder order = orderInProgress(state, call.requireUser(), call.requireStr("orderId"));
            boolean cloud = order.account.game.categoryType == 1;
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("loginType", cloud ? LOGIN_TYPE_CLOUD : 0);
            vo.put("orderId", order.orderId);
            vo.put("changeType", call.integer("changeType", 0));
            vo.put("handleResult", cloud ? 1 : 0);
            return vo;
        });
        routes.post("api/v1/gamecenter/game-extend/gamePackage", call -> {
            State.Game game = state.game(call.requireStr("gameId"));
            if (game == null) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no such game");
            return Map.of("gamePackage", game.gamePackage);
        });

        routes.post("api/v1/gamecenter/account-scan/scan", call -> {
            State.User user = call.requireUser();
            OrderEndpoints.RentOrder order = orderInProgress(state, user, call.requireStr("orderId"));
            if (!order.account.game.gameId.equals(call.requireStr("gameId"))) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "the order is for another game");
            }
            String code = call.requireStr("qrCode");
            for (ScanLogin s : state.scanLogins) {
                if (s.qrCode.equals(code)) {
                    throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "this QR code has already been used");
                }
            }
            ScanLogin login = new ScanLogin();
            login.orderId = order.orderId;
            login.accountSeatId = order.account.accountSeatId;
            login.userId = user.userId;
            login.qrCode = code;
            login.time = System.currentTimeMillis();
            state.scanLogins.add(login);
            return null;
        });

        // CloudGameLoginInfoVo: a new round of the cloud service for each request.
        routes.post("api/v1/tradecenter/order/cloudGame/loginInfo", call -> {
            State.User user = call.requireUser();
            OrderEndpoints.RentOrder order = orderInProgress(state, user, call.requireStr("orderId"));
            State.Game game = order.account.game;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("countryId", COUNTRY_VIETNAM);
            if (game.categoryType != 1) {
                info.put("loginType", 0);
                return info;
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("accountDataUrl", "https://files.example/account/" + order.account.accountSeatId + ".dat");
            vo.put("ak", "AK" + state.hex(8));
            vo.put("sk", "SK" + state.hex(16));
            vo.put("gameId", game.gameId);
            vo.put("roundId", "R" + state.hex(8));
            vo.put("userId", user.userId);
            vo.put("userToken", state.hex(16));
            vo.put("appName", game.gameName);
            vo.put("clarityGear", "2");
            info.put("loginType", LOGIN_TYPE_CLOUD);
            info.put("byteCloudLoginInfoResponseParam", vo);
            return info;
        });

        routes.post("api/v1/tradecenter/order/cloudGame/errorReport", call ->
                report(state, call, "error", "errorCode", "errorMsg", "deviceId", "reservedId"));

        routes.post("api/v1/tradecenter/order/cloudGame/reservedId", call ->
                report(state, call, "reservedId", "reservedId", "deviceId"));
    }

    private static Object report(State state, Routes.Call call, String kind, String... names) throws Routes.ApiException {
        State.User user = call.requireUser();
        String orderId = call.requireStr("orderId");
        if (OrderEndpoints.renterOrder(state, user, orderId) == null) {
            throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no order " + orderId);
        }
        CloudReport r = new CloudReport();
        r.orderId = orderId;
        r.kind = kind;
        for (String name : names) r.fields.put(name, call.str(name));
        state.cloudReports.add(r);
        return null;
    }

    private static OrderEndpoints.RentOrder orderInProgress(State state, State.User user, String orderId)
            throws Routes.ApiException {
        OrderEndpoints.RentOrder order = OrderEndpoints.renterOrder(state, user, orderId);
        if (order == null) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no order " + orderId);
        if (order.status() != 0) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "the rent has ended");
        return order;
    }

    /** The QR logins confirmed, oldest first, as maps. */
    static List<Map<String, Object>> scanLogins(State state) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (ScanLogin s : state.scanLogins) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderId", s.orderId);
            m.put("accountSeatId", s.accountSeatId);
            m.put("userId", s.userId);
            m.put("qrCode", s.qrCode);
            out.add(m);
        }
        return out;
    }

    /** The cloud game reports of an order, oldest first, as maps. */
    static List<Map<String, Object>> cloudReports(State state, String orderId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (CloudReport r : state.cloudReports) {
            if (!r.orderId.equals(orderId)) continue;
            Map<String, Object> m = new LinkedHashMap<>(r.fields);
            m.put("kind", r.kind);
            out.add(m);
        }
        return out;
    }
}
