package envcheck

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络代理（抓包工具常用）
 */
object ProxyChecker {

    /**
     * 当前网络设置了 HTTP 代理：系统属性或当前网络的代理设置
     */
    @JvmStatic
    fun isWifiProxy(context: Context): Boolean {
        val host = System.getProperty("http.proxyHost")
        val port = System.getProperty("http.proxyPort")?.toIntOrNull() ?: -1
        if (!host.isNullOrEmpty() && port != -1) {
            return true
        }
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val proxy = cm.defaultProxy ?: return false
        return !proxy.host.isNullOrEmpty() || proxy.pacFileUrl != android.net.Uri.EMPTY
    }
}
