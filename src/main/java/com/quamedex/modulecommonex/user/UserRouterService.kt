package com.quamedex.modulecommonex.user

import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.entity.CouponBean
import com.quamedex.libcommon.tracking.JJEventAnalytics
import loginservice.LoginServiceLocator

/**
 * 用户模块对外服务（"/user/provider_service"）
 */
interface UserRouterService : IProvider {
    fun refreshUserInfo()

    fun openCustomerService()

    /**
     * Opens the web page at url.
     */
    fun navigate(url: String)

    /**
     * The coupon list: type 0 lists coupons to receive, 1 lets the user pick one to use.
     */
    fun showCouponDialog(fm: FragmentManager, type: Int, accountSeatId: String, kolInfoId: String, couponId: String?, rentAmount: Double?, couponList: ArrayList<CouponBean>?)

    fun openUserPage(tab: Int, subTab: Int, type: Int, id: String, source: Int)

    fun bindSelfAccount()

    /**
     * What the trade account list's title bar right button opens.
     */
    fun openRoute()

    /**
     * Opens the login page, through the login service (the password tutorial's re-login link).
     */
    fun startLogin() {
        LoginServiceLocator.get()?.toLogin(JJEventAnalytics.EventCategory.EC_CLEAT_PASSWORD_TUTORIAL, "")
    }
}
