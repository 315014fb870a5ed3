/*
 * Opens a web page through the ARouter route "/web/system_web" and registers itself as the
 * "/web/provider_service" provider. openWebPage builds a postcard carrying the title and URL as
 * extras, passes it to applyUrlParams to copy selected display flags from the URL's query string,
 * then navigates with the returned postcard. init does nothing.
 */
package com.quamedex.moduleweb.arouter

import android.content.Context
import android.net.Uri

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.modulecommonex.web.WebRouterService

import router.RouterHelper

@Route(path = "/web/provider_service")
class WebRouterServiceImpl : WebRouterService{

    override fun init(context: Context?) {

    }

    /**
     * Each extra is added only when its name appears anywhere in the URL text, because this is a
     * substring check and not a parameter lookup. Missing or unparsable values fall back to the
     * defaults shown: for example, "statusStyleValue=abc" gives 0, and "backCross" given without a
     * value of false or 0 stays true.
     */
    fun applyUrlParams(url: String, postcard: Postcard): Postcard {
        try {
            val uri = Uri.parse(url)

            if (url.contains("statusStyleValue")) {
                val value = uri.getQueryParameter("statusStyleValue")?.toIntOrNull() ?: 0
                postcard.withInt("statusStyleValue", value)
            }
            if (url.contains("isBlack")) {
                postcard.withBoolean("isBlack", uri.getBooleanQueryParameter("isBlack", false))
            }
            if (url.contains("hasTitleBar")) {
                postcard.withBoolean("hasTitleBar", uri.getBooleanQueryParameter("hasTitleBar", false))
            }
            if (url.contains("backCross")) {
                postcard.withBoolean("backCross", uri.getBooleanQueryParameter("backCross", true))
            }
            if (url.contains("titleBgColor")) {
                val colorStr = uri.getQueryParameter("titleBgColor")
                if (!colorStr.isNullOrEmpty()) {
                    postcard.withString("titleBgColor", colorStr)
                }
            }
            if (url.contains("useBlackKeysStart")) {
                postcard.withBoolean("useBlackKeysStart", uri.getBooleanQueryParameter("useBlackKeysStart", true))
            }
            if (url.contains("useBlackKeysEnd")) {
                postcard.withBoolean("useBlackKeysEnd", uri.getBooleanQueryParameter("useBlackKeysEnd", true))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return postcard
    }

    /**
     * The full URL, query string included, is also passed unchanged as the "url" extra.
     */
    override fun openWebPage(url: String, title: String) {
        applyUrlParams(
            url,
            RouterHelper.getInstance().build("/web/system_web")
                .withString("title", title)
                .withString("url", url)
        ).navigation()
    }
}
