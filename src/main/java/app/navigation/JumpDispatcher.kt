/*
 * Turns a JSON jump description into a navigation action. jump parses the string into a
 * JumpUrlParam and branches on its numeric type. Most cases build a router path with optional
 * string or int extras, while others call a service obtained from a provider or locator. A null
 * parse result and unlisted type values do nothing, and each service call made through ?. is
 * skipped when its provider returns null.
 */
package app.navigation

import androidx.fragment.app.FragmentManager
import com.quamedex.entity.JumpUrlParam
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.vo.GoodsSource
import app.login.RentRouterProvider
import app.nav.AppNavigation
import app.nav.HomeTabRoute
import userservice.UserServiceProvider
import loginservice.LoginServiceLocator
import pay.GooglePayRouterProvider
import router.RouterHelper

/**
 * 统一处理跳转逻辑
 * 任何地方接入请复用该类，不要再有重复的接入逻辑
 */
object JumpDispatcher {

    /**
     * @param pageJumpUrl 跳转路由参数json
     * @param fragmentManager fragment 需要传入管理者用与fragment显示Activity的场景
     */
    fun jump(pageJumpUrl: String, fragmentManager: FragmentManager?) {
        // When fromJson returns null, the whole when block is skipped and no navigation happens.
        val param: JumpUrlParam? = GsonUtils.fromJson(pageJumpUrl, JumpUrlParam::class.java)
        if (param != null) {
            when (param.type) {
                0 -> { //跳转高端页
                    // Types 0 and 1 open the same home page and differ only in the tab extra.
                    RouterHelper.getRouter().build("/home/app_homepage")
                        .withString("tab", HomeTabRoute.HomeRoute.route()).navigation()
                }
                1 -> { //跳转藏品
                    RouterHelper.getRouter().build("/home/app_homepage")
                        .withString("tab", HomeTabRoute.CollectRoute.route()).navigation()
                }
                2 -> {//每月订阅 对应 唤起支付
                    // Only this case uses fragmentManager, so a null manager matters only for type
                    // 2.
                    GooglePayRouterProvider.getGooglePayService()?.showRechargeMethodLoading(fragmentManager)
                }
                3 -> { //游戏出售
                    // Types 3 and 5 pass the same id and name extras and differ only in the route
                    // path.
                    RouterHelper.getRouter().build("/rent/game_list")
                        .withString("gameId", param.id)
                        .withString("gameName", param.name)
                        .navigation()
                }
                4 -> { //租赁的NBA账号
                    RouterHelper.getRouter().build("/rent/trade_account_list_path").navigation()
                }
                5 -> { //已租赁结束的账号的账号
                    RouterHelper.getRouter().build("/rent/end_game_list")
                        .withString("gameId", param.id)
                        .withString("gameName", param.name)
                        .navigation()
                }
                6 -> {
                    // id comes from param.id, while from_page and orderSource are fixed for this
                    // entry point.
                    RouterHelper.getRouter().build("/rent/game_video_rent_detail")
                        .withString("id", param.id)
                        .withString("from_page", "活动弹窗")
                        .withInt("orderSource", 8)
                        .navigation()
                }
                7 -> { //个人中心-我购买的-NBA账号订单列表页
                    RouterHelper.getRouter().build("/user/account_list").navigation()
                }
                8 -> { //个人中心-我出售的-NBA账号订单列表页
                    RouterHelper.getRouter().build("/user/sell_account_list").navigation()
                }
                9 -> {//个人中心跳转 对应 个人中心首页
                    // The arguments are fixed, so this case ignores every field of param.
                    UserServiceProvider.getUserService()?.openUserPage(0, 0, 1, "", 0)
                }
                10 -> { //个人店铺跳转，对应个人店铺页
                    RouterHelper.getRouter().build("/user/mine_shop_game_path")
                        .withString("kolInfoId", param.id)
                        .navigation()
                }
                11 -> { //跳转自己的奖励中心
                    RouterHelper.getRouter().build("/invitation/invitationForGift")
                        .navigation()
                }
                12 -> { //根据名字跳转主页
                    // When param.name is null, the tab name 夺宝 is passed instead.
                    AppNavigation.homeRouterService()?.selectTab(param.name ?: "夺宝")
                }
                13 -> { //活动专题
                    // The param fields are passed through unchanged, with an empty string in the
                    // fifth position and two fixed GoodsSource values.
                    RentRouterProvider.getRentService()?.openGameTopicList(
                            param.topicType,
                            param.accountTopicType,
                            param.gameId,
                            param.gameName,
                            "",
                            param.gameAttributeDataId,
                            param.configType,
                            GoodsSource.TOPIC_RANK,
                            GoodsSource.WINDOW_AD_PAGE
                    )
                }
                14 -> { //活动专题-原生
                    RouterHelper.getRouter().build("/active/discount_active_page").navigation() //充值优惠活动页
                }
                15 -> {
					val token = userCache.string("user_token")
                    // An empty stored user_token is treated as logged out, so the login service's
                    // openVipPage is called instead of the VIP route.
                    if (token.isEmpty()) { //没登陆先登陆
						LoginServiceLocator.getLoginService()?.openVipPage(JJEventAnalytics.EventCategory.EC_VIP_DETAIL, "底部横幅-登陆/注册")
					} else {
						RouterHelper.getRouter().build("/vip/open_path").navigation()
					}
                }
            }
        }
    }
}
