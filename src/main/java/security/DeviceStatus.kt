package security

import java.io.File

/**
 * 设备是否已 root：常见位置存在 su
 */
object DeviceStatus {
    private val SU_PATHS = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su",
    )

    @JvmStatic
    fun isDeviceRooted(): Boolean = SU_PATHS.any { File(it).exists() }
}
