/*
 * Implements the home module's router service, registered under a route path so other modules can
 * open home screens and dialogs through it. Navigation calls funnel into navigateToHomePage, which
 * builds a route to the home page carrying a tab route string. selectTab maps a name onto a tab
 * first, and openLinkUri falls back to the home tab when launching the splash screen throws.
 * Activity state is read from DFContextHolder: its activity tracker for the open-page check, and
 * its current activity for transitions.
 */
package com.quamedex.modulehome.arouter

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.modulecommonex.home.HomeRouterService
import com.quamedex.modulehome.ui.HomePageActivity
import com.quamedex.modulehome.ui.splash.SplashDoorActivity
import com.quamedex.modulehome.ui.treasure.dialog.PayStateDialog
import app.nav.HomeTabRoute
import router.RouterHelper

@Route(path = "/home/provider_service")
class HomeRouterServiceImpl : HomeRouterService {

    override fun init(context: Context?) {
    }

    /**
     * Creates a new PayStateDialog for the given codes, attaches the callback, and shows it
     * through the supplied fragment manager only if that instance reports it is not already
     * showing.
     */
    override fun showPayStateDialog(ft: FragmentManager, codes: ArrayList<*>, callbacks: (() -> Unit)) {
        PayStateDialog.newInstance(codes).apply {
            this.setCallbacks(callbacks)
            if (!this.isShowing()) this.showDialog(ft)
        }
    }

    override fun updateName(name: String) {

    }

    override fun isHomePageOpened() =
        DFContextHolder.activityTracker.contains(HomePageActivity::class.java)

    override fun navigateToHomePage(homeTabPage: HomeTabRoute) {
        RouterHelper.getInstance().build("/home/app_homepage")
            .apply {
                DFContextHolder.currentActivity()?.let {
                    // When the foreground activity is already the home page, both transition
                    // animations are set to zero, so changing tabs does not animate a new screen
                    // in. Classes are compared by simple name.
                    if (it.javaClass.simpleName == HomePageActivity::class.java.simpleName) {
                        this.withTransition(0, 0)
                    }
                }
            }.withString("tab", homeTabPage.route()).navigation()
    }

    override fun selectTab(name: String) {
        val tabs = listOf(HomeTabRoute.HomeRoute, HomeTabRoute.MoneyRoute, HomeTabRoute.OrderRoute, HomeTabRoute.UserRoute, HomeTabRoute.CollectRoute)
        // A name that matches no tab's route() value falls back to HomeRoute.
        navigateToHomePage(tabs.firstOrNull { it.route() == name } ?: HomeTabRoute.HomeRoute)
    }

    override fun openLinkUri(linkUri: Uri) {
        try {
            DFContextHolder.run {
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
                currentApplication.startActivity(
                    Intent(currentApplication,SplashDoorActivity::class.java)
                        .putExtra("linkUri",linkUri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }catch (e: Exception){
            // If the launch throws, the link is dropped and the home tab is opened instead.
            navigateToHomePage(HomeTabRoute.HomeRoute)
        }

    }
}
