package app.navigation

import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.vo.GoodsSource
import app.login.RentRouterProvider
import loginservice.LoginServiceLocator
import router.RouterHelper
import logging.LogUtils2

/**
 * H5/DeepLink push 跳转
 */
object LinkNavigator {

    /**
     * 网页或者原生
     *
     * @param url
     */
    fun goToWebOrNative(url: String, title: String) {
        LogUtils2.tag("WebLink").info("------goToWebOrNative-----$url")
        // An empty url is logged above and then ignored.
        if (TextUtils.isEmpty(url)) {
            return
        }
        /**
         * 为了同时支持http/https和deeplink
         */
        if (url.startsWith("garronia://en.garronia.com")) {
            try {
                /**
                 * 先处理游戏上下架内部跳转
                 */
                if (url.contains("rent_detail")) {
                    LogUtils2.log("------goToWebOrNative-----" + getQueryParam(url, "id"))
                    // getQueryParam returns raw, undecoded values, and null when a parameter is
                    // absent.
                    RouterHelper.getRouter().build("/rent/game_video_rent_detail")
                        .withString("id", getQueryParam(url, "id"))
                        .withString("from_page", "专题活动")
                        .withString("activityId", getQueryParam(url, "activityId"))
                        .withString("source_name", "h5专题活动")
                        .withInt("orderSource", GoodsSource.SPECIAL_ACTIVITY)
                        .navigation()
                } else if (url.contains("/rent/game_topic_list")) {
                    /**
                     * 进入游戏分类
                     */
                    RentRouterProvider.getRentService()?.openGameTopicList(
                            getQueryParam(url, "topicType")!!.toInt(),
                            getQueryParam(url, "type")!!.toInt(),
                            getQueryParam(url, "gameId")!!.toInt(),
                            getQueryParam(url, "gameName")!!,
                            getQueryParam(url, "gameName")!!,
                            getQueryParam(url, "gameAttributeDataId")!!,
                            getQueryParam(url, "configType")!!.toInt(),
                            "",
                            GoodsSource.HOME_PAGE_BANNER
                    )
                } else if (url.contains("/vip/open_path")) {
                    /**
                     * VIP权益界面
                     */
                    val token = userCache.string("user_token")
                    // An empty stored user_token means logged out, so the login service's VIP page
                    // opens instead of the VIP route.
                    if (token.isEmpty()) { //没登陆先登陆
                        LoginServiceLocator.getLoginService()?.openVipPage(JJEventAnalytics.EventCategory.EC_VIP_DETAIL, "vipBanner-登陆/注册")
                    } else {
                        RouterHelper.getRouter().build("/vip/open_path").navigation()
                    }
                } else {
                    // Any other deep link is handed to the router as a parsed Uri.
                    RouterHelper.getRouter().build(Uri.parse(url))
                        .navigation()
                }
            } catch (e: Exception) {
            }
        } else {
            /**
             * 为了同时支持http/https和deeplink
             */
            url.startsWith("http://") || url.startsWith("https://")
            // Every URL without the deep-link prefix reaches this point, whatever its scheme.
            val postcard = RouterHelper.getRouter().build("/web/system_web")
                .withString("title", title)
                .withString("url", url)

            // Display extras are attached before navigation; applyQueryParams only adds to the
            // postcard and returns the same one.
            applyQueryParams(url, postcard).navigation()
        }
    }

    fun applyQueryParams(url: String, postcard: Postcard): Postcard {
        // The options are read only when statusStyleValue appears anywhere in the URL; otherwise
        // the postcard carries only title and url.
        if (url.contains("statusStyleValue")) {
            try {
                val uri = Uri.parse(url)

                // A missing or non-integer value falls back to 0.
                val statusStyleValue = uri.getQueryParameter("statusStyleValue")?.toIntOrNull() ?: 0
                postcard.withInt("statusStyleValue", statusStyleValue)

                // getBooleanQueryParameter uses the default only when the key is absent. A present
                // value is false for false or 0 and true otherwise, so isBlack= with an empty
                // value reads as true.
                postcard.withBoolean("isBlack", uri.getBooleanQueryParameter("isBlack", false))
                postcard.withBoolean("hasTitleBar", uri.getBooleanQueryParameter("hasTitleBar", false))
                postcard.withBoolean("backCross", uri.getBooleanQueryParameter("backCross", true))

                val titleBgColor = uri.getQueryParameter("titleBgColor")
                // A null or empty titleBgColor adds no extra.
                if (titleBgColor?.isNotEmpty() == true) {
                    postcard.withString("titleBgColor", titleBgColor)
                }
                postcard.withBoolean("useBlackKeysStart", uri.getBooleanQueryParameter("useBlackKeysStart", true))
                postcard.withBoolean("useBlackKeysEnd", uri.getBooleanQueryParameter("useBlackKeysEnd", true))
            } catch (e: Exception) {
            }
        }
        return postcard
    }

    fun getQueryParam(url: String?, paramName: String): String? {
        if (url != null && url.isNotEmpty()) {
            var queryString = url
            // Without a ?, the whole URL is scanned as if it were the query string.
            val index = url.indexOf("?")
            if (index >= 0) {
                queryString = url.substring(index + 1)
            }
            val queries = queryString.split(Regex("&")).toTypedArray()
            val keyEqual = "$paramName="
            for (query in queries) {
                val pos = query.indexOf(keyEqual)
                // Requiring the key at position 0 prevents partial matches. For
                // ?activityId=9&id=5, searching for id skips activityId=9, where id= sits at index
                // 8, and returns 5.
                if (pos == 0) {
                    // The first matching segment wins, and its value is returned without URL
                    // decoding; a segment reading id= yields an empty string.
                    return query.substring(keyEqual.length)
                }
            }
        }
        return null
    }
}
