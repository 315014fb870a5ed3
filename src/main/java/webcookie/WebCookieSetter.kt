package webcookie

import android.content.Context
import android.webkit.CookieManager
import logging.LogUtils2

/**
 * 给网页写 cookie：WebView 共用进程内同一个 CookieManager
 */
object WebCookieSetter {

    /**
     * cookie 形如 "name=value"，写给 url 所在的域并立即落盘。
     * 没有可用的 WebView 时（未安装或加载失败）只记日志
     */
    @JvmStatic
    fun setCookie(context: Context, url: String, cookie: String) {
        try {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setCookie(url, cookie)
            cookieManager.flush()
        } catch (e: Exception) {
            LogUtils2.tag("WebCookieSetter").error(e, "setCookie failed for $url")
        }
    }
}
