/*
 * Reads and writes recharge settings kept in KeyValueStore: the ad app id, the country code with a
 * fallback to the device value, and the pm mode flag.
 */
package recharge;

import android.text.TextUtils;

import core.AppContext;
import store.KeyValueStore;
import app.sdk.util.DeviceUtils;

public abstract class RechargeConfig {
    public static String getAdAppId() {
        return KeyValueStore.getString("ad_app_id");
    }

    public static boolean isStandardMode(String bizType) {
        // A null or empty bizType counts as standard mode, the same as "STANDARD".
        return TextUtils.isEmpty(bizType) || "STANDARD".equals(bizType);
    }

    public static String getCountryCode() {
        String code = KeyValueStore.getString("key_country_code");
        // A stored non-empty code wins; otherwise the code comes from DeviceUtils for
        // AppContext.get().
        return TextUtils.isEmpty(code) ? DeviceUtils.getCountryCode(AppContext.get()) : code;
    }

    public static void setAdAppId(String adAppId) {
        KeyValueStore.putString("ad_app_id", adAppId);
    }

    public static void setCountryCode(String country) {
        KeyValueStore.putString("key_country_code", country);
    }

    /**
     * @return true:使用pm接口
     */
    public static boolean isPmMode() {
        // An unset key reads as 1, so pm mode stays off until 0 is stored.
        return KeyValueStore.getInt("key_pm_mode", 1) == 0;
    }
}
