/*
 * Reads the instantaneous battery current and normalizes its sign and scale per device vendor.
 */
package device.info;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public abstract class BatteryHelper {

    private static IntentFilter batteryIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    private static BatteryManager batteryManager;

    /**
     * Fetched once under the class lock and reused for every later context.
     */
    private static BatteryManager getBatteryManager(Context context) {
        if (batteryManager == null) {
            synchronized (BatteryHelper.class) {
                if (batteryManager == null) {
                    batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
                }
            }
        }
        return batteryManager;
    }

    /**
     * The platform reports microamperes, and most branches divide by 1000 to get milliamperes, so
     * 250000 gives 250. When isHiHardware or isSamsung holds, -250000 becomes 250 and -500 becomes
     * 500. On Oppo, 800 is left as it is.
     */
    public static float getBatteryCurrent(Context context) {
        float value = getBatteryManager(context).getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        // Sign and scale of the reported current differ per vendor
        if (DeviceBrand.isHiHardware() || DeviceBrand.isSamsung()) {
            return -(value < -10000 ? value / 1000 : value);
        }
        if (DeviceBrand.isOppo()) {
            return value > 10000 ? value / 1000 : value;
        }
        return value / 1000;
    }
}
