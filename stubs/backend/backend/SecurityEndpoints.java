// Stand-in for the app's backend (the host in network/UrlConfig.kt): the rent security config.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ConfigApi.getSecurityConfig, which SecurityManager's pre-game scan reads. The device report
 * config (device-report-log/config) is answered by StartEndpoints.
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
    }
}
