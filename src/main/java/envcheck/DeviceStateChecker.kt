package envcheck

import android.content.Context
import android.os.Debug
import android.provider.Settings

/**
 * 调试状态
 */
object DeviceStateChecker {

    @JvmStatic
    fun isDebuggerConnected(): Boolean = Debug.isDebuggerConnected() || Debug.waitingForDebugger()

    /**
     * 开发者选项中的 USB 调试已打开
     */
    @JvmStatic
    fun isAdbEnabled(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
}
