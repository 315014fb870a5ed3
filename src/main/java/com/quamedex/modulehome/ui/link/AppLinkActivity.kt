/*
 * Handles an incoming deep link and then closes itself with a fade transition, so the screen
 * exists only to dispatch the URI. initEvent calls handleDeepLink, which reads the intent's URI
 * and separates payment results from other links. It then notifies listeners, shows a toast, or
 * passes the URI to the home router or RouterHelper. finish runs at the end whatever happens,
 * including a missing URI or a thrown exception.
 */
package com.quamedex.modulehome.ui.link

import app.nav.AppNavigation
import app.nav.HomeTabRoute
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.ActivityAppLinkBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import router.RouterHelper
import logging.LogUtils2

/**
 * 应用内深度链接跳转界面
 */
class AppLinkActivity : BaseAppCompatActivity<QuameDexBaseViewModel, ActivityAppLinkBinding>() {

    override fun overrideStatusBar(
        requestStatusBarLight: Boolean,
        isTransparentNeed: Boolean,
        color: Int
    ) {
        // Ignores the requested flags and always asks for a light, transparent status bar, keeping
        // only the given color.
        super.overrideStatusBar(true, true, color)
    }

    override fun initEvent() {
        handleDeepLink()
    }

    private fun handleDeepLink() {
        intent.data?.let { uri ->
            LogUtils2.info("DeepLink:AppLinkActivity=====$uri")
            try {
                // Only these schemes or this host are acted on; any other URI goes straight to
                // finish.
                if (uri.scheme == "sampleapp" || uri.host == "en.sampleapp.example" || uri.scheme == "payapp") {
                    val lastPathSegment: String? = uri.lastPathSegment
                    val isCharge: Boolean = lastPathSegment.equals("payer")
                    if (isCharge) {
                        val status = uri.getQueryParameter("status")
                        val orderId = uri.getQueryParameter("orderId")
                        when (status) {
                            "1" -> {
                                // Comparing with false means a null router service skips the
                                // navigation but still posts the event.
                                if (AppNavigation.homeRouterService()?.isHomePageOpened() == false) {
                                    AppNavigation.homeRouterService()
                                        ?.navigateToHomePage(HomeTabRoute.HomeRoute)
                                }
                                // Posts the orderId to subscribers of this channel; it is null
                                // when the query has no orderId.
                                LiveEventBus.get<String>("web_notify_recharge_event")
                                    .post(orderId)
                            }

                            "2" -> {
                                CommonUtils.showToast(R.string.str_purchase_failure)
                            }

                            "10001" -> {}
                        }
                    } else {
                        // A null router service makes this condition false, so such links go to
                        // RouterHelper, as do links that already point at the home page.
                        if (AppNavigation.homeRouterService()?.isHomePageOpened() == false && !uri.toString()
                                .contains("/home/app_homepage")
                        ) {
                            AppNavigation.homeRouterService()?.openLinkUri(uri)
                        } else {
                            RouterHelper.getInstance().build(uri).withInt("orderSource", 9)
                                .navigation()
                            if (uri.toString().contains("rent_detail")) {
                                // Takes the value of the first query pair, so
                                // "accountSeatId=42&x=1" yields "42", while a query with no "="
                                // yields its whole first segment.
                                uri.encodedQuery?.let { query ->
                                    val accountSeatId =
                                        query.substringBefore("&").substringAfter("=")
                                    EventTracking.reportGoodsBrowse(
                                        mapOf(
                                            "accountSeatId" to accountSeatId,
                                            "flowNodeRemark" to "号主分享货架"
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors are logged and swallowed so that finish below still runs.
                LogUtils2.error(e, "")
            }
        }
        finish()
        overridePendingTransition(R.anim.alpha_in_activity, R.anim.alpha_out_activity)
    }

    override fun getViewBinding(): ActivityAppLinkBinding {
        return ActivityAppLinkBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // Back presses are ignored while the link is being handled
    }
}
