package envcheck

import android.os.Build
import security.DeviceStatus

/**
 * root 检测
 */
object RootChecker {

    /**
     * 存在 su，或系统用测试签名（test-keys）构建
     */
    @JvmStatic
    fun isRoot(): Boolean = DeviceStatus.isDeviceRooted() || Build.TAGS?.contains("test-keys") == true
}
