package com.quamedex.modulecommonex.login

import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.libcommon.tracking.JJEventAnalytics

/**
 * 登录模块对外服务（"/login/provider_service"）
 * @description The category and label name the page and the button the login was started from;
 * the other open methods are the names callers use for toLogin.
 */
interface LoginRouterService : IProvider {
    fun toLogin(eventCategory: JJEventAnalytics.EventCategory, label: String)

    fun showLoginOrSignup(eventCategory: JJEventAnalytics.EventCategory, label: String) = toLogin(eventCategory, label)

    fun navigateToLogin(eventCategory: JJEventAnalytics.EventCategory, modeName: String) = toLogin(eventCategory, modeName)

    fun openLogin(eventCategory: JJEventAnalytics.EventCategory, label: String) = toLogin(eventCategory, label)

    fun login(eventCategory: JJEventAnalytics.EventCategory, label: String) = toLogin(eventCategory, label)

    /**
     * The VIP page when a user is logged in, else the login page.
     */
    fun openVipPage(eventCategory: JJEventAnalytics.EventCategory, label: String)

    /**
     * Records a login click without opening anything.
     */
    fun trackEvent(eventCategory: JJEventAnalytics.EventCategory, label: String)
}
