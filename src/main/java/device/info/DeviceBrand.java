/*
 * Detects the device vendor from Build fields with a case-insensitive substring match, caching
 * each answer in static state after the first call.
 */
package device.info;

import android.os.Build;
import android.text.TextUtils;

public abstract class DeviceBrand {

    // Cached detection results: 3 = not checked yet, 1 = match, 2 = no match
    private static int oppoState = 3;
    private static int hiHardwareState = 3;
    private static int samsungState = 3;

    public static boolean isOppo() {
        if (oppoState != 3) {
            return oppoState == 1;
        }
        String brand = Build.BRAND;
        // Case is ignored, and an empty brand counts as no match and is cached as 2.
        oppoState = (!TextUtils.isEmpty(brand) && brand.toLowerCase().contains("oppo")) ? 1 : 2;
        return oppoState == 1;
    }

    public static boolean isSamsung() {
        if (samsungState != 3) {
            return samsungState == 1;
        }
        String brand = Build.BRAND;
        samsungState = (!TextUtils.isEmpty(brand) && brand.toLowerCase().contains("samsung")) ? 1 : 2;
        return samsungState == 1;
    }

    public static boolean isHiHardware() {
        if (hiHardwareState != 3) {
            return hiHardwareState == 1;
        }
        String hardware = Build.HARDWARE;
        // Any hardware name containing "hi" in any case matches, not only one that starts with it.
        hiHardwareState = (!TextUtils.isEmpty(hardware) && hardware.toLowerCase().contains("hi")) ? 1 : 2;
        return hiHardwareState == 1;
    }
}
