// Stand-in for the app's backend (the host in network/UrlConfig.kt): the rent security config.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ConfigApi.getSecurityConfig, which SecurityManager's pre-game scan reads, and the checks before
 * an order (OrderApi.saveSecureSmFlow and checkBannedUser) against the banned devices of
 * {@link State#bannedDevices}. The device report config (device-report-log/config) is answered by
 * StartEndpoints.
 */
final class SecurityEndpoints {

    /** The strategies of SecurityConfigItem: nothing, report only, block. */
    static final int NONE = 0;
    static final int REPORT = 1;
    static final int BLOCK = 2;

    private SecurityEndpoints() {
    }

    static void register(Routes routes, State state) {
        // SecurityConfigBean: one SecurityConfigItem per game of the catalogue. A mobile game
        // (categoryType 1) is played on the renter's phone, so it checks device bans, blocks
        // emulators and devices without a SIM card and reports rooted devices; a PC game checks
        // nothing. No game names a package to verify or cheat apps.
        routes.post("api/v1/gamecenter/game-config/rent/security/config", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (State.Game g : state.games) {
                boolean mobile = g.categoryType == 1;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("gameId", g.gameId);
                item.put("deviceBanCheck", mobile);
                item.put("rootStrategy", mobile ? REPORT : NONE);
                item.put("emulatorStrategy", mobile ? BLOCK : NONE);
                item.put("noSimStrategy", mobile ? BLOCK : NONE);
                items.add(item);
            }
            return Map.of("items", items);
        });

        // SafeDetectionVo of the body's deviceCode: banned devices get banStatus 1 on a phone
        // (deviceType 2) with ban result 5 when ordering (banScene 2), 2 otherwise; others 0.
        routes.post("api/v1/security/secureSmFlow/save", call -> {
            if (!state.bannedDevices.contains(call.str("deviceCode"))) return Map.of("banStatus", 0);
            int result = call.integer("banScene", 0) == 2 ? 5 : 2;
            return Map.of("banStatus", 1, "deviceType", 2, "banResultList", List.of(result));
        });

        // OrderResultVO: limitStatus 1 (orders limited) for a banned device, 0 otherwise.
        routes.post("api/v1/security/ban-user-data/check", call -> {
            boolean banned = state.bannedDevices.contains(call.str("deviceCode"));
            return Map.of("limitStatus", banned ? 1 : 0, "banNum", 0, "banHourNum", 0);
        });
    }
}
