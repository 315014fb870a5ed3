package com.quamedex.moduleuser.arouter

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.api.RentalApiService
import app.nav.AppNavigation
import app.nav.HomeTabRoute
import b8.WebServiceLocator
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.entity.CouponBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.modulecommonex.user.UserRouterService
import com.quamedex.moduleuser.ui.activity.AccountOwnerAuthenticateActivity
import com.quamedex.moduleuser.ui.dialog.ReceiveCouponDialog
import kotlinx.coroutines.GlobalScope
import network.JsonRequestBody
import network.UrlConfig
import router.RouterHelper

/**
 * 用户模块对外服务，其他模块经 userservice.UserServiceProvider 按此路由取得
 */
@Route(path = "/user/provider_service")
class UserRouterServiceImpl : UserRouterService {

    override fun init(context: Context?) {
    }

    /**
     * 从服务器取用户信息存入 userCache（"user_info" 与余额 "user_money"），再通知各页面刷新；未登录时不请求
     */
    override fun refreshUserInfo() {
        if (userCache.string("user_token").isEmpty()) return
        GlobalScope.launchBackground {
            safeCoroutine {
                val res = RentalApiService.instance().fetchUserInfo(JsonRequestBody.ofParams())
                val info = res.data
                if (res.isSuccessful && info != null) {
                    userCache.put("user_info", GsonUtils.toJson(info)).put("user_money", info.usableMoney)
                    LiveEventBus.get<Boolean>("refresh_person_info_event").post(true)
                }
            }
        }
    }

    /**
     * 客服中心网页
     */
    override fun openCustomerService() = navigate(UrlConfig.getServiceCenterUrl())

    override fun navigate(url: String) {
        WebServiceLocator.getWebService()?.openWebPage(url, "")
    }

    override fun showCouponDialog(
        fm: FragmentManager,
        type: Int,
        accountSeatId: String,
        kolInfoId: String,
        couponId: String?,
        rentAmount: Double?,
        couponList: ArrayList<CouponBean>?
    ) {
        ReceiveCouponDialog.newInstance(type, accountSeatId, kolInfoId, couponId ?: "", rentAmount ?: 0.0, couponList)
            .showDialog(fm)
    }

    /**
     * 个人中心首页（首页的“我的”标签）
     */
    override fun openUserPage(tab: Int, subTab: Int, type: Int, id: String, source: Int) {
        AppNavigation.homeRouterService()?.navigateToHomePage(HomeTabRoute.UserRoute)
    }

    /**
     * 我出售的账号标题栏右侧：号主认证（出售账号，来自出售列表），认证后去发布
     */
    override fun bindSelfAccount() = AccountOwnerAuthenticateActivity.start(1, 3)

    /**
     * 交易账号列表标题栏右侧：我出售的账号
     */
    override fun openRoute() {
        RouterHelper.getRouter().build("/user/sell_account_list").navigation()
    }
}
