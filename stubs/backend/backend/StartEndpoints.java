// Stand-in for the app's backend (the host in network/UrlConfig.kt): sign-in, user and start-up config.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of LoginApi, the user info call, ConfigApi/SecurityApi start-up config and the version
 * check of RentalApiService.
 */
final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(Routes routes, State state) {
        // Body: phone. Stores a fresh 6-digit code for the phone and prints it, in place of an SMS.
        routes.post("api/v1/logincenter/login/phone/vcode/send/sms", call -> {
            String phone = phone(call);
            String code = String.format("%06d", state.random.nextInt(1_000_000));
            state.smsCodes.put(phone, new State.SmsCode(code, System.currentTimeMillis() + State.SMS_CODE_TTL_MS));
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return null;
        });

        // Body: phone, vcode. Signs the phone's user in (creating it on first login): UserAuthVO.
        routes.post("api/v1/logincenter/login/doAppPhoneLogin", call -> {
            String phone = phone(call);
            String code = call.requireStr("vcode");
            long now = System.currentTimeMillis();
            State.SmsCode sent = state.smsCodes.get(phone);
            if (sent == null || sent.expiresAt < now || !sent.code.equals(code)) {
                throw new Routes.ApiException(Routes.ApiException.BAD_VCODE, "verification code is wrong or expired");
            }
            state.smsCodes.remove(phone);
            State.User user = state.usersByPhone.get(phone);
            boolean newUser = user == null;
            if (newUser) user = state.createUser(phone, now);
            user.loginCount++;
            Map<String, Object> auth = new LinkedHashMap<>();
            auth.put("token", state.issueToken(user));
            auth.put("userId", user.userId);
            auth.put("phone", user.phone);
            auth.put("newUser", newUser);
            return auth;
        });

        // Number of logins of the phone in the body, else of the signed-in user (0 when unknown).
        routes.post("api/v1/logincenter/login/getCountLogin", call -> {
            String phone = call.str("phone");
            State.User user = phone.isEmpty() ? call.user : state.usersByPhone.get(phone);
            return user == null ? 0 : user.loginCount;
        });

        // The signed-in user's profile: UserInfoBean (also RentalApiService.fetchUserInfo).
        routes.post("api/v1/usercenter/getUserInfoByUserId", call -> {
            State.User user = call.requireUser();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userId", user.userId);
            info.put("nickName", user.nickName);
            info.put("phone", user.phone);
            info.put("avatar", user.avatar);
            info.put("usableMoney", user.usableMoney);
            info.put("freezeMoney", user.freezeMoney);
            info.put("cancelStatus", ProfileEndpoints.cancelStatus(state, user));
            return info;
        });

        // AppConfigEntity: the amount-unit table and the notice for publishing others' accounts.
        routes.post("api/v1/system/country-config/appConfig", call -> {
            List<Map<String, Object>> ranges = new ArrayList<>();
            for (Map.Entry<Long, String> unit : state.moneyUnits.entrySet()) {
                Map<String, Object> range = new LinkedHashMap<>();
                range.put("minMoney", unit.getKey());
                range.put("unit", unit.getValue());
                ranges.add(range);
            }
            Map<String, Object> notice = new LinkedHashMap<>();
            notice.put("title", state.publishNoticeTitle);
            notice.put("content", state.publishNoticeContent);
            notice.put("contentList", new ArrayList<>(state.publishNoticeLines));
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("rentMoneyRanges", ranges);
            config.put("otherAccountSale4PublishNoticeConfig", notice);
            return config;
        });

        // PayMethodBean: the method the user last paid with, 0 (app's choice) when none.
        routes.post("api/v1/system/version/payVia", call ->
                Map.of("payViaCode", call.user == null ? 0 : call.user.lastPayVia));

        // ConfigBean: no device is banned and no app count or cheat app is checked; the sandbox
        // reports the game's so md5 when the account logs in.
        routes.post("api/v1/security/device-report-log/config", call -> Map.of("uploadSoWhenAccountLogin", true));

        // Body: deviceId. SMidResultVO with the id registered for that device (made on first call).
        routes.post("api/v1/security/secureFingerprintToken/getSmId", call -> {
            String deviceId = call.requireStr("deviceId");
            String smId = state.smIds.computeIfAbsent(deviceId, d -> "SM" + state.hex(16));
            return Map.of("smId", smId);
        });

        // CheckUpdateBean of the newest release when it is newer than the body's appVersion, else null.
        routes.post("api/v1/system/version/latest", call -> {
            State.Release release = state.latestRelease;
            if (release == null || release.versionCode <= call.integer("appVersion", 0)) return null;
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("version", release.version);
            bean.put("memo", release.memo);
            bean.put("versionStatus", release.versionStatus);
            bean.put("downloadUrl", release.downloadUrl);
            return bean;
        });
    }

    /** The body's phone: digits, optionally after a "+". */
    private static String phone(Routes.Call call) throws Routes.ApiException {
        String phone = call.requireStr("phone").replace(" ", "");
        if (!phone.matches("\\+?[0-9]{6,15}")) {
            throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "phone is not a phone number");
        }
        return phone;
    }
}
