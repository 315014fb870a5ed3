package envcheck

import android.content.Context

/**
 * 多开 / 虚拟容器检测
 */
object VirtualEnvChecker {

    /**
     * 容器里运行时，应用的数据目录被挪到宿主应用之下，不再是系统给的
     * /data/data/<包名> 或 /data/user(_de)/<用户>/<包名>
     */
    @JvmStatic
    fun isVirtual(context: Context): Boolean {
        val dataDir = context.applicationInfo.dataDir ?: return false
        val packageName = Regex.escape(context.packageName)
        return !Regex("^/data/(data|user(_de)?/\\d+)/$packageName/?$").matches(dataDir)
    }
}
