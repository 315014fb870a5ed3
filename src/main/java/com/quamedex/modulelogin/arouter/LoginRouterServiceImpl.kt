package com.quamedex.modulelogin.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.modulecommonex.login.LoginRouterService
import router.RouterHelper

/**
 * Registered under this path, so other modules reach LoginRouterService through the router.
 */
@Route(path = "/login/provider_service")
class LoginRouterServiceImpl : LoginRouterService {

    override fun init(context: Context?) {
    }

    /**
     * The click is recorded before the login page opens.
     */
    override fun toLogin(eventCategory: JJEventAnalytics.EventCategory, label: String) {
        trackEvent(eventCategory, label)
        RouterHelper.getInstance().build("/login/login_page").navigation()
    }

    override fun openVipPage(eventCategory: JJEventAnalytics.EventCategory, label: String) {
        if (userCache.string("user_token").isEmpty()) {
            toLogin(eventCategory, label)
        } else {
            RouterHelper.getInstance().build("/vip/open_path").navigation()
        }
    }

    /**
     * Recorded as ugm_login_click, the event name other login buttons use, with the category as
     * the page and the label as the position.
     */
    override fun trackEvent(eventCategory: JJEventAnalytics.EventCategory, label: String) {
        EventTracking.eventReport(
            "ugm_login_click",
            mapOf("pageName" to eventCategory.value, "position" to label)
        )
    }
}
