package device

import android.content.Context
import android.os.Build

/**
 * 模拟器判断：按系统构建信息
 */
object EmulatorDetector {
    @JvmStatic
    fun isEmulator(context: Context): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") ||
            Build.PRODUCT.contains("sdk_gphone") || Build.MANUFACTURER.contains("Genymotion")
}
