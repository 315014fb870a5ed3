package envcheck

import android.content.Context
import android.content.pm.PackageManager
import org.json.JSONArray

/**
 * 本机安装的风险应用：root 管理、Hook 框架、改内存与破解工具、多开容器
 */
object RiskAppChecker {

    private val RISK_PACKAGES = listOf(
        // root 管理
        "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
        "com.koushikdutta.superuser", "com.kingroot.kinguser",
        // Hook 框架
        "de.robv.android.xposed.installer", "org.meowcat.edxposed.manager", "org.lsposed.manager",
        "com.saurik.substrate", "io.va.exposed",
        // 改内存、破解
        "catch_.me_.if_.you_.can_", "com.dimonvideo.luckypatcher", "com.chelpus.lackypatch",
        "com.android.vending.billing.InAppBillingService.LACK",
        // 多开容器
        "com.lbe.parallel.intl", "com.excelliance.dualaid", "com.parallel.space.lite",
    )

    /**
     * 已安装的风险应用包名
     */
    @JvmStatic
    fun getRiskApps(context: Context): JSONArray {
        val pm = context.packageManager
        val result = JSONArray()
        for (packageName in RISK_PACKAGES) {
            try {
                pm.getPackageInfo(packageName, 0)
                result.put(packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                // 未安装
            }
        }
        return result
    }
}
